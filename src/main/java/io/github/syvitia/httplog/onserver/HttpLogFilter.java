/*
 * Logs each matching server request and its response through SLF4J and, when one is set, an
 * HttpLogger. It wraps the request in a body-caching variant chosen by content type and records
 * method, path, query, protocol, headers and body brief before the chain runs. It then passes the
 * wrappers down the chain and records the status, headers and body brief of what was written. The
 * response record is built from the request record so the two are linked.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.CategoryEnum;
import io.github.syvitia.httplog.core.HttpLogger;
import io.github.syvitia.httplog.core.HttpUtil;
import io.github.syvitia.httplog.core.RequestVO;
import io.github.syvitia.httplog.core.ResponseVO;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;

public class HttpLogFilter extends OncePerRequestFilter {
    private static final Logger log = LoggerFactory.getLogger(HttpLogFilter.class);

    private String[] urlInclude;

    private String[] urlExclude;

    private HttpLogger httpLogger;

    @Override
    protected void doFilterInternal(HttpServletRequest requestRaw, HttpServletResponse responseRaw, FilterChain filterChain) throws ServletException, IOException {
        // Paths that do not match are passed on unwrapped, so nothing is buffered or logged for
        // them.
        if (!HttpUtil.matchPath(urlInclude, urlExclude, requestRaw.getServletPath())) {
            filterChain.doFilter(requestRaw, responseRaw);
            return;
        }
        // Building the wrapper can read the body or parts up front, which lets the brief be taken
        // before the chain runs.
        ExtendHttpServletRequest request = wrap(requestRaw);
        ExtendHttpServletResponse response = wrap(responseRaw);

        RequestVO requestVO = new RequestVO(CategoryEnum.SERVER);
        requestVO.setRemote(request.getRemoteHost());
        requestVO.setMethod(request.getMethod());
        requestVO.setRequestUri(request.getServletPath());
        requestVO.setQueryString(request.getQueryString());
        requestVO.setProtocol(request.getProtocol());
        requestVO.setHeaderString(HttpUtil.getHeaderString(request.getHeaderNames(), request::getHeaders));
        requestVO.setBodyBrief(request.getBodyBrief());
        log.info(requestVO.toString());
        if (httpLogger != null) {
            httpLogger.log(requestVO);
        }

        // Later code must receive the wrappers, not the raw objects, or the response body would
        // not pass through the capturing stream.
        filterChain.doFilter(request, response);

        // This point is reached only when the chain returns normally; an exception from it
        // propagates and the response is not logged.
        ResponseVO responseVO = new ResponseVO(requestVO);
        responseVO.setProtocol(request.getProtocol());
        responseVO.setStatus(response.getStatus());
        responseVO.setHeaderString(HttpUtil.getHeaderString(response.getHeaderNames(), response::getHeaders));
        responseVO.setBodyBrief(response.getBodyBrief());
        log.info(responseVO.toString());
        if (httpLogger != null) {
            httpLogger.log(responseVO);
        }

    }

    protected ExtendHttpServletRequest wrap(HttpServletRequest request) throws IOException, ServletException {
        String contentType = request.getContentType();
        // This check runs before the multipart check and is case-sensitive, while the multipart
        // test lowercases the content type first. Any other content type, or none, falls back to
        // caching the full bytes.
        if (contentType != null && contentType.contains("application/x-www-form-urlencoded")) {
            return new BodyOfFormHttpServletRequest(request);
        }
        if (contentType != null && contentType.toLowerCase(Locale.ENGLISH).startsWith("multipart/")) {
            return new BodyOfMultipartHttpLogServletRequest(request);
        }
        return new BodyCachedHttpServletRequest(request);
    }

    protected ExtendHttpServletResponse wrap(HttpServletResponse response) throws IOException {
        return new BodyCachedHttpServletResponse(response);
    }

    public void setUrlInclude(String[] urlInclude) {
        this.urlInclude = urlInclude;
    }

    public void setUrlExclude(String[] urlExclude) {
        this.urlExclude = urlExclude;
    }

    public void setHttpLogger(HttpLogger httpLogger) {
        this.httpLogger = httpLogger;
    }
}
