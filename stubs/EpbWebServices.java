/*
 * STAND-IN, not the real server: the two SOAP web services that Add Home checks, the Transfer
 * service (type 1, with the home information) and the AP service (type 2), whose server can't be
 * had. It publishes both with JAX-WS on loopback, each giving its WSDL at ?wsdl:
 *   http://127.0.0.1:<port>/EPB_TRANS_EPB/EPB_TRANS
 *   http://127.0.0.1:<port>/EPB_AP_EPB/EPB_AP
 * The home information is what it was started with. fTrans_Check answers the home name for the DB
 * id it was started with and "" for any other, so two stand-ins started with different DB ids
 * answer differently, as a wrong DB id setting would.
 *
 * Start (after mvn package):
 *   java -cp install/Tools/client-config.jar stubs/EpbWebServices.java <port> <DB id> <home name> <description> <ASP Y|N> [<INTERNAL>]
 */
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import com.bririren.ap.EPBAP;
import com.bririren.trans.EPBTRANS;

public class EpbWebServices {

    /** Home name, description, ASP flag, DB id and, where given, the INTERNAL flag. */
    private final List<String> home;

    private EpbWebServices(List<String> home) {
        this.home = home;
    }

    public static void main(String[] args) {
        if (args.length < 5) {
            System.err.println("usage: EpbWebServices <port> <DB id> <home name> <description> <ASP Y|N> [<INTERNAL>]");
            System.exit(2);
        }
        List<String> home = new ArrayList<>(Arrays.asList(args[2], args[3], args[4], args[1]));
        if (args.length > 5) {
            home.add(args[5]);
        }
        start(Integer.parseInt(args[0]), home);
        System.out.println("Transfer and AP services on 127.0.0.1:" + args[0] + " for DB id " + args[1]);
    }

    /** Publishes both services; stop the returned endpoints to end them. */
    public static List<Endpoint> start(int port, List<String> home) {
        EpbWebServices services = new EpbWebServices(home);
        String base = "http://127.0.0.1:" + port;
        return List.of(
                Endpoint.publish(base + "/EPB_TRANS_EPB/EPB_TRANS", services.new Trans()),
                Endpoint.publish(base + "/EPB_AP_EPB/EPB_AP", services.new Ap()));
    }

    private String check(String sDBID) {
        return home.get(3).equals(sDBID) ? home.get(0) : "";
    }

    @WebService(endpointInterface = "com.bririren.trans.EPBTRANS", targetNamespace = "http://trans.bririren.com/",
            serviceName = "EPB_TRANSService", portName = "EPB_TRANSPort")
    public class Trans implements EPBTRANS {
        public String fTransCheck(String sDBID) {
            return check(sDBID);
        }

        public int fGetWSTYPE() {
            return 1;
        }

        public List<String> fGetHomeInformation2() {
            return home;
        }
    }

    @WebService(endpointInterface = "com.bririren.ap.EPBAP", targetNamespace = "http://ap.bririren.com/",
            serviceName = "EPB_APService", portName = "EPB_APPort")
    public class Ap implements EPBAP {
        public String fTransCheck(String sDBID) {
            return check(sDBID);
        }

        public int fGetWSTYPE() {
            return 2;
        }
    }
}
