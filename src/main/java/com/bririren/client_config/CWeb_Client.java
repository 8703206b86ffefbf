/*
 * Calls two SOAP services through JAX-WS client stubs: a TRANS service at m_TRANS_URL and an AP
 * service at m_AP_URL. Each method builds a fresh service and port from its URL, points the port's
 * endpoint address at that same URL, sets connect and request timeouts, and makes one remote call.
 * The URL fields must be set before any call. Most methods print an exception to standard output
 * before rethrowing it; fGet_Home_Information only rethrows.
 */
package com.bririren.client_config;

import com.bririren.ap.EPBAP;
import com.bririren.ap.EPBAPService;
import com.bririren.trans.EPBTRANS;
import com.bririren.trans.EPBTRANSService;

import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

public class CWeb_Client {

    /**
     * TRANS service address, used both as the WSDL location and as the endpoint. It is empty until
     * a caller sets it, and new URL("") throws, so it must be set first.
     */
    public String m_TRANS_URL = "";
    /**
     * AP service address, used the same way by the two AP methods.
     */
    public String m_AP_URL = "";

    public CWeb_Client() {
    }

    /**
     * Returns the first four entries of fGetHomeInformation2 as strings, and the fifth, the
     * INTERNAL flag, where the service sends one. Fewer than four entries, or a null entry, throws
     * to the caller.
     */
    public String[] fGet_Home_Information() throws Exception {
        // The array has four slots by default and is replaced by a five-slot array only when the
        // reply has a fifth entry, so callers must check the length before reading index 4.
        String[] sHome = new String[4];
        try {
            EPBTRANSService service = null;
            EPBTRANS port = null;

            // A new service and port are built on every call, and the QName must match the service
            // name declared in the WSDL at that URL.
            service = new EPBTRANSService(new URL(m_TRANS_URL), new QName("http://trans.bririren.com/", "EPB_TRANSService"));
            port = service.getEPBTRANSPort();
            BindingProvider bp = (BindingProvider)port;
            Map<String, Object> context = bp.getRequestContext();
            // Sends the request to m_TRANS_URL itself instead of whatever address the WSDL
            // declares.
            context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,m_TRANS_URL);
            // Timeouts in milliseconds for the JAX-WS reference implementation: 30000 is 30 s to
            // connect, and 120000 is 2 min to wait for a reply.
            context.put("com.sun.xml.ws.connect.timeout",30000);
            context.put("com.sun.xml.ws.request.timeout",120000);

            List lHome = port.fGetHomeInformation2();
            if (lHome.size() >= 5) {
                sHome = new String[5];
                sHome[4] = lHome.get(4).toString();
            }
            sHome[0] = lHome.get(0).toString();
            sHome[1] = lHome.get(1).toString();
            sHome[2] = lHome.get(2).toString();
            sHome[3] = lHome.get(3).toString();
            return sHome;
        } catch (Exception ex) {
            throw ex;
        }
    }


    /**
     * Returns the TRANS service's fGetWSTYPE value unchanged, after printing the URL.
     */
    public int fGet_TRANS_WSTYPE() throws Exception {
        EPBTRANSService service = null;
        EPBTRANS port = null;

        try {
            System.out.println(m_TRANS_URL);
            service = new EPBTRANSService(new URL(m_TRANS_URL), new QName("http://trans.bririren.com/", "EPB_TRANSService"));
            port = service.getEPBTRANSPort();
            BindingProvider bp = (BindingProvider)port;
            Map<String, Object> context = bp.getRequestContext();
            context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,m_TRANS_URL);
            context.put("com.sun.xml.ws.connect.timeout",30000);
            context.put("com.sun.xml.ws.request.timeout",120000);

            int iType = port.fGetWSTYPE();
            return iType;
        } catch (Exception ex) {
            System.out.println(ex);
            throw ex;
        }
    }


   public int fGet_AP_WSTYPE() throws Exception {
        // The -1 start value is never returned, because the method either returns the service's
        // answer or throws.
        int iReturn = -1;
        try {
            EPBAPService service = null;
            EPBAP port = null;
            // Same port setup as the TRANS calls, but with the AP stub, its namespace and
            // m_AP_URL.
            service = new EPBAPService(new URL(m_AP_URL), new QName("http://ap.bririren.com/", "EPB_APService"));
            port = service.getEPBAPPort();
            BindingProvider bp = (BindingProvider)port;
            Map<String, Object> context = bp.getRequestContext();
            context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,m_AP_URL);
            context.put("com.sun.xml.ws.connect.timeout",30000);
            context.put("com.sun.xml.ws.request.timeout",120000);

            iReturn = port.fGetWSTYPE();
            return iReturn;
        } catch (Exception ex) {
            System.out.println(ex);
            throw ex;
        }
    }


    /**
     * Sends sDB_ID to the TRANS service's fTransCheck and returns its string as-is.
     */
    public String fTrans_Trans_Check(String sDB_ID) throws Exception {
        EPBTRANSService service = null;
        EPBTRANS port = null;

        try {
            service = new EPBTRANSService(new URL(m_TRANS_URL), new QName("http://trans.bririren.com/", "EPB_TRANSService"));
            port = service.getEPBTRANSPort();
            BindingProvider bp = (BindingProvider)port;
            Map<String, Object> context = bp.getRequestContext();
            context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,m_TRANS_URL);
            context.put("com.sun.xml.ws.connect.timeout",30000);
            context.put("com.sun.xml.ws.request.timeout",120000);

            String sReturn = port.fTransCheck(sDB_ID);
            return sReturn;
        } catch (Exception ex) {
            System.out.println(ex);
            throw ex;
        }
    }

 /**
  * Same check as fTrans_Trans_Check, but against the AP service.
  */
 public String fAP_Trans_Check(String sDB_ID) throws Exception {

        try {
            EPBAPService service = null;
            EPBAP port = null;

            service = new EPBAPService(new URL(m_AP_URL), new QName("http://ap.bririren.com/", "EPB_APService"));
            port = service.getEPBAPPort();
            BindingProvider bp = (BindingProvider)port;
            Map<String, Object> context = bp.getRequestContext();
            context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,m_AP_URL);
            context.put("com.sun.xml.ws.connect.timeout",30000);
            context.put("com.sun.xml.ws.request.timeout",120000);

            String sReturn = port.fTransCheck(sDB_ID);
            return sReturn;
        } catch (Exception ex) {
            System.out.println(ex);
            throw ex;
        }
    }
}
