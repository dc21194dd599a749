/*
 * Search-result post with exactly RawPost's fields and behavior, adding nothing.
 */
package com.lorlevex.news.server.response;

public class RawPostSearchResult extends RawPost {

}
