package mediation;

import java.util.Date;
import java.util.Set;

/**
 * Interface declaring the data describing an ad request.
 */
public interface AdInfo {

    int getAdType();

    int getDeviceType();

    boolean isTesting();

    Date getBirthday();

    boolean isChildDirected();

    /**
     * Keywords come back as a raw Set, so callers cast each element.
     */
    Set getKeywords();
}
