/*
 * Registers an HttpLogger bean that appends every RequestVO and ResponseVO to a shared list, then
 * checks the order of the records and that paths matching the "/fo*" exclude pattern are served
 * but never recorded.
 */
package io.github.syvitia.httplog.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import io.github.syvitia.httplog.core.HttpLogger;
import io.github.syvitia.httplog.core.RequestVO;
import io.github.syvitia.httplog.core.ResponseVO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * "/fo*" matches "/form" but not "/echo", so only the echo exchange is recorded.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "httplog.onserver.urlExclude=/fo*")
class HttpLoggerAndUrlExcludeTest {

    /**
     * Static and copy-on-write, because server threads add records while the test thread reads and
     * iterates the list.
     */
    private static final List<Object> RECORDS = new CopyOnWriteArrayList<>();

    @TestConfiguration
    static class RecordingHttpLoggerConfig {
        @Bean
        HttpLogger recordingHttpLogger() {
            return new HttpLogger() {
                @Override
                public void log(RequestVO requestVO) {
                    RECORDS.add(requestVO);
                }

                @Override
                public void log(ResponseVO responseVO) {
                    RECORDS.add(responseVO);
                }
            };
        }
    }

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void httpLoggerReceivesRequestThenResponse() {
        restTemplate.postForObject("/echo", "hello", String.class);

        // Waits for the response record, which can arrive after the client's answer.
        await().until(() -> RECORDS.stream().anyMatch(ResponseVO.class::isInstance));
        // Exactly two records are expected: the excluded form request adds none, even if that test
        // ran first.
        assertThat(RECORDS).hasSize(2);
        assertThat(RECORDS.get(0)).isInstanceOf(RequestVO.class).asString().contains("POST /echo HTTP/1.1", "\r\n\r\nhello");
        assertThat(RECORDS.get(1)).isInstanceOf(ResponseVO.class).asString().contains("POST /echo\r\nHTTP/1.1 200", "\r\n\r\nhello");
    }

    @Test
    void excludedPathIsServedButNotLogged() {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("name", "Ann");
        form.add("city", "Oslo");

        assertThat(restTemplate.postForObject("/form", form, String.class)).isEqualTo("name=Ann, city=Oslo");
        // Only absence is checked, by scanning for any record whose text mentions "/form".
        assertThat(RECORDS).noneMatch(record -> record.toString().contains("/form"));
    }
}
