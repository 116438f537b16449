// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.servlet.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/** Sends a file to the browser as an attachment. */
public class DownloadResponse {
    private final HttpServletResponse response;

    public DownloadResponse(HttpServletResponse response) {
        this.response = response;
    }

    public void downloadFile(String path) throws IOException, ServletException {
        File file = new File(path);
        if (!file.isFile())
            throw new ServletException("No file " + path);
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
        response.setContentLength((int) file.length());
        InputStream in = new FileInputStream(file);
        try {
            OutputStream out = response.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            out.flush();
        } finally {
            in.close();
        }
    }
}
