/*
 * Mutable record of one incoming request, filled through setters and rendered by toString as
 * HTTP-style text: category and remote address, the request line, headers, a blank line, then the
 * body summary.
 */
package io.github.syvitia.httplog.core;

public class RequestVO {

    /**
     * Fixed at construction, and ResponseVO reads it together with the method and URI to head its
     * own text.
     */
    private final CategoryEnum category;

    private String remote;

    private String method;

    private String requestUri;

    private String queryString;

    private String protocol;

    private String headerString;

    private String bodyBrief;

    public RequestVO(CategoryEnum category) {
        this.category = category;
    }

    public CategoryEnum getCategory() {
        return category;
    }

    public String getMethod() {
        return method;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setHeaderString(String headerString) {
        this.headerString = headerString;
    }

    public void setBodyBrief(String bodyBrief) {
        this.bodyBrief = bodyBrief;
    }

    @Override
    public String toString() {
        return category + " request from " + remote + "\r\n"
                + method + " " + requestUri + (queryString == null ? "" : "?" + queryString) + " " + protocol + "\r\n"
                + headerString + "\r\n\r\n"
                + bodyBrief;
    }
}
