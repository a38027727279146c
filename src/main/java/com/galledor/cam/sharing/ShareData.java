package com.galledor.cam.sharing;

/**
 * What a grid link share is built from: the grid's domain, the subject (grid name) and its site id.
 */
final class ShareData {
    final String domain;
    final String subject;
    final String siteId;

    ShareData(String domain, String subject, String siteId) {
        this.domain = domain;
        this.subject = subject;
        this.siteId = siteId;
    }
}
