/*
 * Category tag that heads the text of RequestVO and ResponseVO.
 */
package io.github.syvitia.httplog.core;

public enum CategoryEnum {
    SERVER
}
