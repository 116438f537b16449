package com.bralalio.ro.service.modelservice.config;

import com.bralalio.ro.service.common.util.UtilURL;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.w3c.dom.Element;

/**
 * A resource named by an element of a configuration file, such as service-engine.xml's
 * global-services: its loader attribute says what it is for, its location where it is, either a
 * file path or a class path resource.
 */
public class ResourceHandler {

    private String xmlFilename;
    private String loaderName;
    private String location;

    public ResourceHandler(String xmlFilename, Element element) {
        this.xmlFilename = xmlFilename;
        this.loaderName = element.getAttribute("loader");
        this.location = element.getAttribute("location");
    }

    public String getLoaderName() {
        return loaderName;
    }

    public URL getURL() throws GenericConfigException {
        // A location attribute that is absent or empty is rejected here rather than looked up.
        if (location == null || location.length() == 0)
            throw new GenericConfigException("No location given for loader " + loaderName + " in " + xmlFilename);
        // An existing regular file wins. A directory or a missing path falls through to the class
        // path lookup.
        File file = new File(location);
        // toURL throws MalformedURLException, which is an IOException.
        try {
            if (file.isFile())
                return file.toURI().toURL();
        } catch (IOException e) {
            throw new GenericConfigException("Bad location " + location + " in " + xmlFilename, e);
        }
        URL url = UtilURL.fromResource(location);
        if (url == null)
            throw new GenericConfigException("Resource " + location + " of " + xmlFilename + " not found");
        return url;
    }

    public InputStream getStream() throws GenericConfigException {
        URL url = getURL();
        try {
            return url.openStream();
        } catch (IOException e) {
            throw new GenericConfigException("Could not open " + url, e);
        }
    }

    /**
     * The file system path of the resource, so that it can be written back.
     */
    public String getFullLocation() throws GenericConfigException {
        URL url = getURL();
        // A class path resource inside a jar has a non-file protocol and is rejected here.
        if (!"file".equals(url.getProtocol()))
            throw new GenericConfigException("Resource " + url + " is not a file");
        try {
            // Going through toURI decodes escapes such as %20 in the path.
            return new File(url.toURI()).getAbsolutePath();
        } catch (Exception e) {
            throw new GenericConfigException("Resource " + url + " is not a file", e);
        }
    }
}
