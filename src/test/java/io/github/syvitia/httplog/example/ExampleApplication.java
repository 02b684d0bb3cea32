package io.github.syvitia.httplog.example;

import java.io.IOException;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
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

    @PostMapping("/form")
    public String form(@RequestParam String name, @RequestParam String city) {
        return "name=" + name + ", city=" + city;
    }

    @PostMapping("/upload")
    public String upload(@RequestParam String description, @RequestParam MultipartFile file) throws IOException {
        return "description=" + description + ", file=" + file.getBytes().length + " bytes";
    }
}
