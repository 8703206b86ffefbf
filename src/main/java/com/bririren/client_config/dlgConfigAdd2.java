/*
 * Collects a database ID, home name and description, checks them, and passes them to
 * CConfig.fCreate_Home. The caller fills the public m_ fields before the dialog is first shown,
 * and formWindowOpened copies them into the text fields, with m_ASP deciding whether the DB ID may
 * be edited. Pressing OK trims and validates the input. It then requires the trans and AP check
 * calls on CGlobal.m_cweb_client to return equal strings for that ID, and refuses a home name that
 * CEPB_XML already finds in the settings file. Only then does it build a CConfig from the values
 * and the two WSDL fields; Cancel and success both hide the dialog.
 */
package com.bririren.client_config;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class dlgConfigAdd2 extends javax.swing.JDialog {

    /**
     * Public inputs that the caller writes before showing the dialog. All default to the empty
     * string, so an unset m_Home_Name or m_Home_Description empties its field when the window
     * opens.
     */
    public String m_Home_Name = "";
    public String m_Home_Description = "";
    /**
     * Compared with "Y" exactly and case-sensitively in formWindowOpened; any other value,
     * including the empty default and "y", locks the DB ID field to m_DB_ID.
     */
    public String m_ASP = "";
    public String m_DB_ID = "";
    /**
     * Used as the DB ID only when m_ASP is "Y"; otherwise m_DB_ID fills the field.
     */
    public String m_DB_ID_Config = "";
    /**
     * The HOME of Setting_Model.xml; like m_DB_ID_Config it fills its field when m_ASP is "Y".
     */
    public String m_HOME_Config = "";
    /**
     * The service's optional fifth item, written into the home's Setting.xml as INTERNAL.
     */
    public String m_INTERNAL_STR = "N";
    /**
     * Copied unchanged into the CConfig as m_AP_WSDL and m_Trans_WSDL on OK; the dialog never
     * shows, checks or edits them.
     */
    public String m_AP_WSDL = "";
    public String m_TRANS_WSDL = "";
    
    public dlgConfigAdd2(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
        // The test button and progress bar are built and laid out by initComponents but hidden
        // right after, so btnTestActionPerformed is reached only if the button is made visible
        // again.
        this.btnTest.setVisible(false);
        this.jProgressBar1.setVisible(false);
    }
    
    private void initComponents() {
        JLabel imageLabel1 = new JLabel();
        lblHome_Name = new JLabel();
        lblHome_Description = new JLabel();
        txtHome_Description = new JTextField();
        txtHome_Name = new JTextField();
        btnOK = new JButton();
        btnCancel = new JButton();
        txtDB_ID = new JTextField();
        lblDB_ID = new JLabel();
        lblMessage = new JLabel();
        jProgressBar1 = new JProgressBar();
        btnTest = new JButton();

        // The title-bar close disposes the dialog, while OK and Cancel only hide it.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // windowOpened fires once, on the first showing, so the m_ fields must be set before the
        // dialog is shown; changes made after that are never copied into the fields.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        imageLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/bririren/client_config/about.png"))); // NOI18N

        lblHome_Name.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHome_Name.setText("Home Name:");

        lblHome_Description.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHome_Description.setText("Description:");

        // These defaults are replaced on open by m_Home_Description and m_Home_Name, which default
        // to empty, so they last only until the window first opens.
        txtHome_Description.setText("EPB Home");
        txtHome_Description.setName("txtHome_Description"); // NOI18N

        txtHome_Name.setText("EPB");
        txtHome_Name.setName("txtHome_Name"); // NOI18N

        btnOK.setText("OK");
        btnOK.setName("btnOK"); // NOI18N
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });

        btnCancel.setText("Cancel");
        btnCancel.setName("btnCancel"); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        txtDB_ID.setName("txtDB_ID"); // NOI18N

        lblDB_ID.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDB_ID.setText("DB ID:");
        lblDB_ID.setName("lblDB_ID"); // NOI18N

        lblMessage.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14)); // NOI18N
        lblMessage.setForeground(new java.awt.Color(255, 0, 153));
        lblMessage.setHorizontalAlignment(SwingConstants.LEFT);
        // The label is hidden when the window opens and made visible only around the fCreate_Home
        // call in btnOKActionPerformed.
        lblMessage.setText("Creating Home,please wait a minutes. . .");
        lblMessage.setName("lblMessage"); // NOI18N

        btnTest.setText("Test");
        btnTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTestActionPerformed(evt);
            }
        });

        // Rows run from top to bottom: DB ID, home name, then description with the test button to
        // its right. Below them are OK, Cancel and the message on one baseline, then the progress
        // bar; labels are 110 wide and text fields 320, with the image on the left.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(imageLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblHome_Description, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtHome_Description, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btnTest))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblHome_Name, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtHome_Name, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblDB_ID, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtDB_ID, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(111, 111, 111)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(btnOK, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                .addGap(30, 30, 30)
                                .addComponent(btnCancel, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                .addGap(63, 63, 63)
                                .addComponent(lblMessage, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)))))
                .addGap(50, 50, 50))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblDB_ID)
                            .addComponent(txtDB_ID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblHome_Name)
                            .addComponent(txtHome_Name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblHome_Description)
                            .addComponent(txtHome_Description, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(16, 16, 16))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnTest)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblMessage, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnOK)
                    .addComponent(btnCancel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
            .addComponent(imageLabel1, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
        );

        // pack sizes the dialog from the preferred sizes of the finished layout, so it must run
        // after both groups are set.
        pack();
    }


    /**
     * Each failed check shows a message and returns early, leaving the dialog open for another
     * try. Any exception from the checks or from fCreate_Home is caught below and shown as its
     * toString text.
     */
    private void btnOKActionPerformed(ActionEvent evt) {
        try{
            // Trimmed values are written back before being read, so "  Shop  " becomes "Shop" both
            // on screen and in the checks, and whitespace-only input counts as empty.
            txtDB_ID.setText(txtDB_ID.getText().trim());
            txtHome_Name.setText(txtHome_Name.getText().trim());
            txtHome_Description.setText(txtHome_Description.getText().trim());

            String sDB_ID = txtDB_ID.getText();
            String sHome_Name = txtHome_Name.getText();
            String sHome_Description = txtHome_Description.getText();

            // The DB ID is checked before the name; the description may stay empty.
            if (sDB_ID.equals("")){
                JOptionPane.showMessageDialog(this, "DB_ID is empty,please contact administrator");
                return;
            }
            if (sHome_Name.equals("")){
                JOptionPane.showMessageDialog(this, "Please input Home Name");
                return;
            }
                   
            // Both checks get the same ID and are printed to standard output; only their equality
            // matters. If the first returns null, equals throws and the catch shows the exception.
            String sCheckDataTrans = CGlobal.m_cweb_client.fTrans_Trans_Check(sDB_ID);
            System.out.println("Trans Check Data=" + sCheckDataTrans);
            String sCheckDataAP = CGlobal.m_cweb_client.fAP_Trans_Check(sDB_ID);
            System.out.println("AP Check Data=" + sCheckDataAP);
            
            // Any difference between the two results, for example one empty and one not, stops
            // here before the settings file is read.
            if (!sCheckDataTrans.equals(sCheckDataAP)){
                JOptionPane.showMessageDialog(this, "URL error or DB_ID Setting error!");
                return;
            }
                    
                                    
            CConfig cconfig = new CConfig ();
            CEPB_XML cepb_xml = new CEPB_XML();
            
            // The settings file name is appended directly to CGlobal.m_BASE_PATH, so the base path
            // must already end with a separator.
            String sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
            if (cepb_xml.fExist_Home(sEPB_Setting_File, sHome_Name)){
                JOptionPane.showMessageDialog(this, "Home name exist");
                return;
            }                            
                            // The CConfig receives the trimmed field values plus the caller's WSDL
                            // fields.
                            cconfig.m_DB_ID			= sDB_ID;
                            cconfig.m_Home_Name		= sHome_Name;
                            cconfig.m_Home_Description=sHome_Description;		
                            cconfig.m_AP_WSDL                   = m_AP_WSDL;
                            cconfig.m_Trans_WSDL                = m_TRANS_WSDL;
                            cconfig.m_INTERNAL_STR              = m_INTERNAL_STR;
                            // The label is shown, laid out and painted at once because fCreate_Home
                            // holds the event thread, before the call and hidden after it; if the
                            // call throws, the catch hides it again.
                            lblMessage.setVisible(true);
                            validate();
                            lblMessage.paintImmediately(lblMessage.getVisibleRect());
                            cconfig.fCreate_Home();  
                            lblMessage.setVisible(false);
                            JOptionPane.showMessageDialog(this, "Success");
            // On success the dialog is hidden rather than disposed; on every failure path it stays
            // open.
            hide();
        }catch(Exception ex){
            lblMessage.setVisible(false);
            JOptionPane.showMessageDialog(this, ex.toString());
        }
    }                                        

    private void btnCancelActionPerformed(ActionEvent evt) {                                          
        hide();
    }                                         

    /**
     * Copies the caller's m_ fields into the widgets on first showing. m_ASP must not be null,
     * because equals is called on it.
     */
    private void formWindowOpened(WindowEvent evt) {                                  
        lblMessage.setVisible(false);
        if (m_ASP.equals("Y")){
            txtDB_ID.setText(m_DB_ID_Config);
            txtDB_ID.setEditable(true);
            txtHome_Name.setText(m_HOME_Config);
        }else{
            txtDB_ID.setText(m_DB_ID);
            txtDB_ID.setEditable(false);
            txtHome_Name.setText(m_Home_Name);
        }
        txtHome_Description.setText(m_Home_Description);
    }                                 

    /**
     * Creates the progress test dialog CTest2 and drops the reference; this handler runs only
     * through btnTest, which the constructor hides.
     */
    private void btnTestActionPerformed(ActionEvent evt) {                                        
        new CTest2();
    }                                       

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Standalone entry point that builds the dialog on the event thread with a new,
        // never-shown frame as owner, and exits the JVM when the window closes. The m_ fields keep
        // their empty defaults, so the DB ID field starts empty and locked.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                dlgConfigAdd2 dialog = new dlgConfigAdd2(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private JButton btnCancel;
    private JButton btnOK;
    private JButton btnTest;
    private JProgressBar jProgressBar1;
    private JLabel lblDB_ID;
    private JLabel lblHome_Description;
    private JLabel lblHome_Name;
    private JLabel lblMessage;
    private JTextField txtDB_ID;
    private JTextField txtHome_Description;
    private JTextField txtHome_Name;
}
