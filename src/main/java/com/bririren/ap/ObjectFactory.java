/*
 * JAXB registry for the AP service messages. The no-argument methods create empty request and
 * response beans. The @XmlElementDecl methods wrap a bean in a JAXBElement tagged with its element
 * name, so it can be written as a top-level element.
 */
package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName pairs the service namespace with a wire element name; the fTrans_Check and
     * fGet_WSTYPE names match the request and response wrapper names declared on EPBAP.
     */
    private final static QName _Exception_QNAME = new QName("http://ap.bririren.com/", "Exception");
    private final static QName _FTransCheck_QNAME = new QName("http://ap.bririren.com/", "fTrans_Check");
    private final static QName _FGetWSTYPE_QNAME = new QName("http://ap.bririren.com/", "fGet_WSTYPE");
    private final static QName _FTransCheckResponse_QNAME = new QName("http://ap.bririren.com/", "fTrans_CheckResponse");
    private final static QName _FGetWSTYPEResponse_QNAME = new QName("http://ap.bririren.com/", "fGet_WSTYPEResponse");

    public FTransCheck createFTransCheck() {
        return new FTransCheck();
    }

    public FGetWSTYPEResponse createFGetWSTYPEResponse() {
        return new FGetWSTYPEResponse();
    }

    public FTransCheckResponse createFTransCheckResponse() {
        return new FTransCheckResponse();
    }

    public FGetWSTYPE createFGetWSTYPE() {
        return new FGetWSTYPE();
    }

    public Exception createException() {
        return new Exception();
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // A null scope makes each declaration global, so the element can stand at the document
        // root rather than only inside another type.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_Check")
    public JAXBElement<FTransCheck> createFTransCheck(FTransCheck value) {
        // Example: an FTransCheck wrapped here becomes an element named fTrans_Check in the
        // service namespace.
        return new JAXBElement<FTransCheck>(_FTransCheck_QNAME, FTransCheck.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fGet_WSTYPE")
    public JAXBElement<FGetWSTYPE> createFGetWSTYPE(FGetWSTYPE value) {
        return new JAXBElement<FGetWSTYPE>(_FGetWSTYPE_QNAME, FGetWSTYPE.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fTrans_CheckResponse")
    public JAXBElement<FTransCheckResponse> createFTransCheckResponse(FTransCheckResponse value) {
        return new JAXBElement<FTransCheckResponse>(_FTransCheckResponse_QNAME, FTransCheckResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ap.bririren.com/", name = "fGet_WSTYPEResponse")
    public JAXBElement<FGetWSTYPEResponse> createFGetWSTYPEResponse(FGetWSTYPEResponse value) {
        return new JAXBElement<FGetWSTYPEResponse>(_FGetWSTYPEResponse_QNAME, FGetWSTYPEResponse.class, null, value);
    }

}
