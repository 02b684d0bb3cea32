/*
 * Mutable record of one response, tied to its RequestVO so that its text names the category,
 * method and URI it answers before the status line, headers, blank line and body summary.
 */
package io.github.syvitia.httplog.core;

public class ResponseVO {

    private final RequestVO requestVO;

    private String protocol;

    /**
     * Stays 0 until setStatus is called, so an unset status prints as 0.
     */
    private int status;

    private String headerString;

    private String bodyBrief;

    public ResponseVO(RequestVO requestVO) {
        this.requestVO = requestVO;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeaderString(String headerString) {
        this.headerString = headerString;
    }

    public void setBodyBrief(String bodyBrief) {
        this.bodyBrief = bodyBrief;
    }

    @Override
    public String toString() {
        return requestVO.getCategory() + " response to " + requestVO.getMethod() + " " + requestVO.getRequestUri() + "\r\n"
                + protocol + " " + status + "\r\n"
                + headerString + "\r\n\r\n"
                + bodyBrief;
    }
}
