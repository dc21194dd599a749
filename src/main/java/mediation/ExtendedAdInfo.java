/*
 * Extends AdInfo with native ad options, a custom targeting map, and test-mode and consent flags.
 */
package mediation;

import java.util.Map;

import adoptions.NativeOptions;

import nativead.AdOptions;

public interface ExtendedAdInfo extends AdInfo {

    AdOptions getNativeAdOptions();

    Map getCustomTargeting();

    boolean isTestMode();

    NativeOptions getNativeOptions();

    boolean hasConsent();
}
