/*
 * Client-side JAX-WS service that resolves the WSDL location once, when the class loads, and hands
 * out EPBAP proxies bound to the EPB_APPort port.
 */
package com.bririren.ap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EPB_APService", targetNamespace = "http://ap.bririren.com/", wsdlLocation = "http://localhost:8080/EPB_AP_EPB/EPB_AP?wsdl")
public class EPBAPService
    extends Service
{

    private final static URL EPBAPSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(EPBAPService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = EPBAPService.class.getResource(".");
            // Because the spec is an absolute http URL, the base from getResource is ignored, even
            // when it is null. The result is therefore always the localhost address given in the
            // annotation.
            url = new URL(baseUrl, "http://localhost:8080/EPB_AP_EPB/EPB_AP?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/EPB_AP_EPB/EPB_AP?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If the URL cannot be built, url stays null, and the no-argument constructor passes that
        // null on to Service.
        EPBAPSERVICE_WSDL_LOCATION = url;
    }

    public EPBAPService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the fixed location and the EPB_APService name, while the other constructor lets callers
     * point at another WSDL, such as one on a different host.
     */
    public EPBAPService() {
        super(EPBAPSERVICE_WSDL_LOCATION, new QName("http://ap.bririren.com/", "EPB_APService"));
    }

    /**
     * 
     * @return
     *     returns EPBAP
     */
    @WebEndpoint(name = "EPB_APPort")
    public EPBAP getEPBAPPort() {
        return super.getPort(new QName("http://ap.bririren.com/", "EPB_APPort"), EPBAP.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns EPBAP
     */
    @WebEndpoint(name = "EPB_APPort")
    public EPBAP getEPBAPPort(WebServiceFeature... features) {
        // Returns the same port as the method above, with the given features applied to the
        // returned proxy.
        return super.getPort(new QName("http://ap.bririren.com/", "EPB_APPort"), EPBAP.class, features);
    }

}
