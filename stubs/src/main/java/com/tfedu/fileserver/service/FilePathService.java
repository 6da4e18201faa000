// Stand-in for the file server's (com.tfedu fileserver) FilePathService: makes a stored path into a URL.
package com.tfedu.fileserver.service;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FilePathService {

    @Value("${fileserver.url:}")
    private String fileServerUrl;

    public String GetFriendlyURLString(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return fileServerUrl + path;
    }
}
