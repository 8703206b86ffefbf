/*
 * Provides a modal-capable dialog where the user enters the Transfer and AP WSDL addresses of a
 * web service. The constructor prefills both fields, either from the values passed in or, for an
 * empty EPB id, from Setting_Model.xml under the base path. OK trims and checks both URLs. It then
 * replaces the shared CGlobal.m_cweb_client with a client for them and requires the Transfer
 * endpoint to report type 1 and the AP endpoint type 2. Finally it fetches the home information
 * and hands everything to dlgConfigAdd2 before hiding itself. The Test button, hidden at
 * construction, only drives a counting timer.
 */
package com.bririren.client_config;

import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class dlgConfigAddEpbId extends javax.swing.JDialog
{  private javax.swing.Timer timer;
    /**
     * Number of Test timer ticks so far, shared by every timer the Test button starts.
     */
    private int count;
    /**
     * Only checked for emptiness in the constructor, to decide whether to load the model file.
     */
    private String m_EPB_ID_Config = "";
    /**
     * Set only from the model file, so it stays "" when the dialog is opened with explicit
     * configuration values.
     */
    private String m_HOME_Config = "";
    private String m_DB_ID_Config = "";
    private String m_Trans_WSDL_Config = "";
    private String m_AP_WSDL_Config = "";
    
    /**
     * A new entry: the empty EPB id loads Setting_Model.xml.
     */
    public dlgConfigAddEpbId(java.awt.Frame parent, boolean modal)
    {
        this(parent, modal, "", "", "", "");
    }

    public dlgConfigAddEpbId(java.awt.Frame parent, boolean modal,
    String EPB_ID_Config, String DB_ID_Config,
    String Trans_WSDL_Config, String AP_WSDL_Config)
    {
        super(parent, modal);

        // The components must exist before the constructor writes into the text fields, and the
        // fields' built-in localhost URLs are overwritten below.
        initComponents();

        try
        {
            btnTest.setVisible(false);
            
            m_EPB_ID_Config = EPB_ID_Config;
            m_DB_ID_Config = DB_ID_Config;
            m_Trans_WSDL_Config = Trans_WSDL_Config;
            m_AP_WSDL_Config = AP_WSDL_Config;

            // The model array is read by position: 0 is the Transfer URL, 1 the AP URL, 2 the DB
            // id and 3 the home. An array shorter than four throws before the fields are set, and
            // the empty catch then leaves the fields with their built-in localhost URLs.
            if ("".equals(m_EPB_ID_Config))
            {
                CEPB_XML cepb_xml = new CEPB_XML();
                String[] sURL = cepb_xml.fGet_Setting_Model_XML(CGlobal.m_BASE_PATH + "Setting_Model.xml");
                m_Trans_WSDL_Config = sURL[0];
                m_AP_WSDL_Config = sURL[1];
                m_DB_ID_Config = sURL[2];
                m_HOME_Config = sURL[3];
            }

            // The fields show either the passed-in URLs or the ones from the model file, whichever
            // branch ran.
            txtTrans_WSDL.setText(m_Trans_WSDL_Config);
            txtAP_WSDL.setText(m_AP_WSDL_Config);
        }
        catch (Exception ex)
        {
        }

    }

    private void initComponents()
    {//GEN-BEGIN:initComponents
        btnOK = new javax.swing.JButton();
        txtTrans_WSDL = new javax.swing.JTextField();
        txtAP_WSDL = new javax.swing.JTextField();
        lblTrans_WSDL = new javax.swing.JLabel();
        lblAP_WSDL = new javax.swing.JLabel();
        btnCancel = new javax.swing.JButton();
        javax.swing.JLabel imageLabel1 = new javax.swing.JLabel();
        btnTest = new javax.swing.JButton();

        // Closing the window disposes the dialog, and the closing handler it calls does nothing
        // further.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });

        btnOK.setText("OK");
        btnOK.setName("btnOK");
        btnOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnOKActionPerformed(evt);
            }
        });

        txtTrans_WSDL.setText("http://127.0.0.1:8080/EPB_TRANS_EPB/EPB_TRANS?wsdl");
        txtTrans_WSDL.setName("txtTrans_WSDL");

        txtAP_WSDL.setText("http://127.0.0.1:8080/EPB_AP_EPB/EPB_AP?wsdl");
        txtAP_WSDL.setName("txtAP_WSDL");

        lblTrans_WSDL.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTrans_WSDL.setText("Transfer WSDL:");

        lblAP_WSDL.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblAP_WSDL.setText("AP WSDL:");

        btnCancel.setText("Cancel");
        btnCancel.setName("btnCancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCancelActionPerformed(evt);
            }
        });

        imageLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/bririren/client_config/about.png")));

        btnTest.setText("Test");
        btnTest.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnTestActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(imageLabel1)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblTrans_WSDL, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                            .addComponent(lblAP_WSDL, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(btnOK, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(38, 38, 38)
                                .addComponent(btnCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(txtAP_WSDL, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                            .addComponent(txtTrans_WSDL, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE))
                        .addGap(24, 24, 24))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnTest)
                        .addGap(48, 48, 48))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(imageLabel1)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtTrans_WSDL, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblTrans_WSDL))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(txtAP_WSDL, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAP_WSDL))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnCancel)
                    .addComponent(btnOK))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnTest)
                .addContainerGap())
        );
        // Sizes the dialog to the preferred sizes of the layout above, so the text fields start at
        // their 439 pixel default width.
        pack();
    }//GEN-END:initComponents

    private void btnOKActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_btnOKActionPerformed

        try
        {
            // The trimmed text is written back into the fields, so the user sees it and every
            // later getText call in this handler uses it.
            txtAP_WSDL.setText(txtAP_WSDL.getText().trim());
            txtTrans_WSDL.setText(txtTrans_WSDL.getText().trim());

            // The AP field is checked first, so if both fields are empty only the AP message
            // appears.
            if (txtAP_WSDL.getText().equals(""))
            {
                JOptionPane.showMessageDialog(this,"AP WSDL is empty");
                return;
            }

            if (txtTrans_WSDL.getText().equals(""))
            {
               JOptionPane.showMessageDialog(this,"Transfer WSDL is empty");
               return;
            }



            if (CGlobal.m_cweb_client != null)
            {
                CGlobal.m_cweb_client = null;
            }
            // Each OK press builds a fresh shared client from the current field values, so URLs
            // from an earlier attempt are not carried over.
            CGlobal.m_cweb_client = new CWeb_Client();
            CGlobal.m_cweb_client.m_TRANS_URL = txtTrans_WSDL.getText();
            CGlobal.m_cweb_client.m_AP_URL = txtAP_WSDL.getText();

            // The two checks enforce which field holds which service: if the AP address is typed
            // into the Transfer field, the Transfer check needs 1 and fails with this message.
            if (CGlobal.m_cweb_client.fGet_TRANS_WSTYPE() != 1)
            {
                JOptionPane.showMessageDialog(this, "Transfer WSDL is not correct");
                return;
            }

            if (CGlobal.m_cweb_client.fGet_AP_WSTYPE() != 2)
            {
                JOptionPane.showMessageDialog(this,"AP WSDL is not correct");
                return;
            }

            // The home array is read by position: 0 is the name, 1 the description, 2 the ASP and
            // 3 the DB id, plus an optional 4. Indexes 1 to 3 are read without a length check, so
            // a shorter array or a null result throws and is reported by the catch below.
            String[] sHome = CGlobal.m_cweb_client.fGet_Home_Information();
            if(sHome[0]==null || sHome[0].equals(""))
            {
                JOptionPane.showMessageDialog(this,"Please contact administrator,set home information in webservice");
                return;
            }
            dlgConfigAdd2 dlgconfigAdd2 = new dlgConfigAdd2(null,true);
            dlgconfigAdd2.m_AP_WSDL = txtAP_WSDL.getText();
            dlgconfigAdd2.m_TRANS_WSDL = txtTrans_WSDL.getText();
            dlgconfigAdd2.m_Home_Name = sHome[0];

            dlgconfigAdd2.m_Home_Description = sHome[1];
            dlgconfigAdd2.m_ASP = sHome[2];
            dlgconfigAdd2.m_DB_ID = sHome[3];

            // These forward the model-file values to the next dialog, and they are "" for the home
            // when explicit values were passed to the constructor.
            dlgconfigAdd2.m_DB_ID_Config = m_DB_ID_Config;
            dlgconfigAdd2.m_HOME_Config = m_HOME_Config;

            // With exactly four elements m_INTERNAL_STR is not assigned and keeps whatever value
            // dlgConfigAdd2 gives it.
            if (sHome.length >= 5)
            {
                dlgconfigAdd2.m_INTERNAL_STR = sHome[4];
            }
            

            CToCenter.fToCenter(dlgconfigAdd2);
            // hide() on this dialog runs only after show(true) returns, so this dialog stays up
            // behind the next one until then.
            dlgconfigAdd2.show(true);
            hide();
        }
        catch (Exception ex)
        {
            // Any exception in validation, web service calls or dialog setup is shown to the user
            // as its toString text instead of being thrown.
            JOptionPane.showMessageDialog(this,ex.toString());
        }


    }//GEN-LAST:event_btnOKActionPerformed

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_btnCancelActionPerformed
        // hide() only makes the dialog invisible, leaving the object and its fields in place for
        // the caller.
        hide();
    }//GEN-LAST:event_btnCancelActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt)
    {//GEN-FIRST:event_formWindowClosing
        
    }//GEN-LAST:event_formWindowClosing

    /**
     * Each click creates and starts a new 100 ms repeating Timer and points the field at it.
     * Nothing in this class stops a timer, so earlier ones keep ticking and all of them advance
     * the shared count. With one timer, about one second gives ten ticks and the button label
     * reads 10.
     */
    private void btnTestActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_btnTestActionPerformed
        
        System.out.println("AAAAAAAAAAAAAAAAAAAAA");
        timer = new javax.swing.Timer(100, new ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent e) {
            count++;
            btnTest.setText(""+count);
            System.out.println(" actionPerformed(): count: " + count);
          }
        });
        timer.start();
        System.out.println("BBBBBBBBBBBBBBBBBBBBBBB");
    }//GEN-LAST:event_btnTestActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOK;
    private javax.swing.JButton btnTest;
    private javax.swing.JLabel lblAP_WSDL;
    private javax.swing.JLabel lblTrans_WSDL;
    /**
     * Holds the AP web service WSDL URL; OK requires the address to report type 2.
     */
    private javax.swing.JTextField txtAP_WSDL;
    /**
     * Holds the Transfer web service WSDL URL; OK requires the address to report type 1.
     */
    private javax.swing.JTextField txtTrans_WSDL;
    // End of variables declaration//GEN-END:variables

}
