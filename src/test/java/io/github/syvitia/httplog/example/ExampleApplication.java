/*
 * Spring Boot web app whose endpoints read request bodies and write responses in different ways (a
 * bound string, a Reader, form parameters, multipart parts and the response writer) so that the
 * integration tests can exercise each path.
 */
package io.github.syvitia.httplog.example;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.Reader;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @PostMapping("/echo")
    public String echo(@RequestBody String body) {
        return body;
    }

    /**
     * A Reader decodes the bytes with the request's declared charset.
     */
    @PostMapping("/reader")
    public String reader(Reader reader) throws IOException {
        return FileCopyUtils.copyToString(reader);
    }

    /**
     * Writes through getWriter instead of returning a value.
     */
    @GetMapping("/writer")
    public void writer(HttpServletResponse response) throws IOException {
        response.setContentType("text/plain");
        response.getWriter().write("written by the writer");
    }

    /**
     * The values come from parsed form parameters.
     */
    @PostMapping("/form")
    public String form(@RequestParam String name, @RequestParam String city) {
        return "name=" + name + ", city=" + city;
    }

    /**
     * Mixes a plain field and a file part, and only the file size is returned.
     */
    @PostMapping("/upload")
    public String upload(@RequestParam String description, @RequestParam MultipartFile file) throws IOException {
        return "description=" + description + ", file=" + file.getBytes().length + " bytes";
    }
}
