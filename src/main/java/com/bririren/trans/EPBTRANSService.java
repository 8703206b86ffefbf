/*
 * JAX-WS client service for the Transfer web service: the caller gives the WSDL location and
 * service name, and getEPBTRANSPort builds an EPBTRANS proxy for the EPB_TRANSPort port.
 */
package com.bririren.trans;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "EPB_TRANSService", targetNamespace = "http://trans.bririren.com/")
public class EPBTRANSService
    extends Service
{

    public EPBTRANSService(URL wsdlLocation, QName serviceName) {
        // This is the only constructor, so every caller must supply the WSDL URL.
        super(wsdlLocation, serviceName);
    }

    /**
     * 
     * @return
     *     returns EPBTRANS
     */
    @WebEndpoint(name = "EPB_TRANSPort")
    public EPBTRANS getEPBTRANSPort() {
        return super.getPort(new QName("http://trans.bririren.com/", "EPB_TRANSPort"), EPBTRANS.class);
    }

}
