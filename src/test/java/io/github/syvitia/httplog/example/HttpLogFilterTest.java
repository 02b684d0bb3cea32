/*
 * End-to-end tests that send real requests to the example app on a random port and check both the
 * client's answer and the log text captured from standard output. Together they show that logged
 * bodies still reach the controller and the client intact. Response log checks are polled with
 * Awaitility, so they tolerate output that appears after the answer.
 */
package io.github.syvitia.httplog.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Setting force-request to false keeps the request charset from being overridden, so the UTF-16
 * test depends on the declared charset.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "server.servlet.encoding.force-request=false")
@ExtendWith(OutputCaptureExtension.class)
class HttpLogFilterTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void logsJsonRequestAndControllerReadsWholeBody(CapturedOutput output) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String body = "{\"message\":\"hello\"}";

        String answer = restTemplate.postForObject("/echo?lang=en", new HttpEntity<>(body, headers), String.class);

        assertThat(answer).isEqualTo(body);
        // The header name appears lower-cased, and the body follows the blank line unchanged,
        // along with the query string in the request line.
        assertThat(output).contains("SERVER request from 127.0.0.1\r\nPOST /echo?lang=en HTTP/1.1\r\n",
                "content-type: application/json\r\n", "\r\n\r\n" + body);
    }

    @Test
    void readerDecodesBodyInDeclaredCharset() {
        HttpHeaders headers = new HttpHeaders();
        // UTF-16 bytes differ from UTF-8 bytes, so the answer matches only if decoding uses the
        // declared charset.
        headers.setContentType(MediaType.parseMediaType("text/plain;charset=UTF-16"));

        String answer = restTemplate.postForObject("/reader", new HttpEntity<>("caf\u00e9", headers), String.class);

        assertThat(answer).isEqualTo("caf\u00e9");
    }

    @Test
    void logsFormFieldsAndControllerGetsThem(CapturedOutput output) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("name", "Ann");
        form.add("city", "Oslo");

        String answer = restTemplate.postForObject("/form", form, String.class);

        assertThat(answer).isEqualTo("name=Ann, city=Oslo");
        // The logged body is rebuilt from the parameters as "name=Ann&city=Oslo".
        assertThat(output).contains("POST /form HTTP/1.1", "\r\n\r\nname=Ann&city=Oslo");
    }

    @Test
    void logsMultipartPartsAndControllerGetsFileAndField(CapturedOutput output) {
        MultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        parts.add("description", "notes");
        // Overriding getFilename makes the part go out as a file with a filename.
        parts.add("file", new ByteArrayResource("hello file\n".getBytes()) {
            @Override
            public String getFilename() {
                return "note.txt";
            }
        });

        String answer = restTemplate.postForObject("/upload", parts, String.class);

        assertThat(answer).isEqualTo("description=notes, file=11 bytes");
        // The field part is logged as its text, and the file part only as "(11 bytes)", each
        // followed by the next boundary.
        assertThat(output).contains("POST /upload HTTP/1.1", "name=\"description\"", "\r\n\r\nnotes\r\n--",
                "name=\"file\"; filename=\"note.txt\"", "\r\n\r\n(11 bytes)\r\n--");
    }

    @Test
    void logsResponseAndClientGetsWholeBody(CapturedOutput output) {
        // The 10000 characters exceed the 1024-character summary, so the log is cut while the
        // client must still get everything.
        String body = "x".repeat(10000);

        String answer = restTemplate.postForObject("/echo", body, String.class);

        assertThat(answer).isEqualTo(body);
        await().untilAsserted(() -> assertThat(output).contains("SERVER response to POST /echo\r\nHTTP/1.1 200\r\n",
                "Content-Type: text/plain;charset=UTF-8\r\n", "\r\n\r\n" + "x".repeat(1024) + "..."));
    }

    @Test
    void logsWriterOutputAndClientGetsIt(CapturedOutput output) {
        String answer = restTemplate.getForObject("/writer", String.class);

        assertThat(answer).isEqualTo("written by the writer");
        // Text written through getWriter must appear as the logged response body.
        await().untilAsserted(() -> assertThat(output).contains("SERVER response to GET /writer\r\nHTTP/1.1 200\r\n",
                "\r\n\r\nwritten by the writer"));
    }
}
