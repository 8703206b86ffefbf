/*
 * Modal dialog that collects the Transfer and AP web-service WSDL addresses, checks them through a
 * CWeb_Client, and passes them with the returned home details to dlgConfigAdd2. The constructor
 * fills the fields from Setting_Model.xml under CGlobal.m_BASE_PATH. Pressing OK stores a new
 * CWeb_Client in CGlobal.m_cweb_client, so later code shares the client built from the entered
 * URLs. The Test button is hidden and only drives a counter Timer.
 */
package com.bririren.client_config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.Timer;

public class dlgConfigAdd extends javax.swing.JDialog {

    /**
     * Repeating timer started by btnTestActionPerformed. count holds its tick total, which is
     * shown on btnTest.
     */
    private Timer timer;
    private int count;
    /**
     * Third value read from Setting_Model.xml, kept only to be handed on to dlgConfigAdd2. It
     * stays empty if reading the file fails.
     */
    private String m_DB_ID_Config = "";

    public dlgConfigAdd(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        // initComponents must run first so that the text fields exist and the XML values can
        // overwrite the default addresses set there.
        initComponents();
        try
        {
            btnTest.setVisible(false);
            CEPB_XML cepb_xml = new CEPB_XML();
            // Index 0 holds the Transfer WSDL, 1 the AP WSDL and 2 the database id setting. Any
            // exception, including a short array, is swallowed, and the fields keep whatever was
            // already set.
            String[] sURL = cepb_xml.fGet_Setting_Model_XML(
                    CGlobal.m_BASE_PATH + "Setting_Model.xml");
            txtTrans_WSDL.setText(sURL[0]);
            txtAP_WSDL.setText(sURL[1]);
            m_DB_ID_Config = sURL[2];
        } 
        catch (Exception ex)
        {
        }
    }

 
    /**
     * Builds the widgets, wires each button to its handler and lays them out with GroupLayout. The
     * image sits on the left, the labels and hidden Test button in a middle column, and the text
     * fields with OK and Cancel on the right.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnOK = new javax.swing.JButton();
        txtTrans_WSDL = new javax.swing.JTextField();
        txtAP_WSDL = new javax.swing.JTextField();
        lblTrans_WSDL = new javax.swing.JLabel();
        lblAP_WSDL = new javax.swing.JLabel();
        btnCancel = new javax.swing.JButton();
        javax.swing.JLabel imageLabel1 = new javax.swing.JLabel();
        btnTest = new javax.swing.JButton();

        // Closing the window disposes the dialog. formWindowClosing runs first but does nothing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        btnOK.setText("OK");
        btnOK.setName("btnOK"); // NOI18N
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });

        // Default addresses, replaced by the constructor when Setting_Model.xml is read.
        txtTrans_WSDL.setText("http://127.0.0.1:8080/EPB_TRANS_EPB/EPB_TRANS?wsdl");
        txtTrans_WSDL.setName("txtTrans_WSDL"); // NOI18N

        txtAP_WSDL.setText("http://127.0.0.1:8080/EPB_AP_EPB/EPB_AP?wsdl");
        txtAP_WSDL.setName("txtAP_WSDL"); // NOI18N

        lblTrans_WSDL.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTrans_WSDL.setText("Transfer WSDL:");

        lblAP_WSDL.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblAP_WSDL.setText("AP WSDL:");

        btnCancel.setText("Cancel");
        btnCancel.setName("btnCancel"); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        imageLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/bririren/client_config/about.png"))); // NOI18N

        btnTest.setText("Test");
        btnTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTestActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(imageLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblTrans_WSDL, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(btnTest)
                        .addComponent(lblAP_WSDL, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnOK, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(38, 38, 38)
                        .addComponent(btnCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(txtAP_WSDL, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                    .addComponent(txtTrans_WSDL, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE))
                .addGap(22, 22, 22))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(41, Short.MAX_VALUE)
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
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(btnOK)
                        .addComponent(btnTest)))
                .addGap(33, 33, 33))
            .addComponent(imageLabel1)
        );

        // Sizes the dialog to the preferred sizes the layout computes.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOKActionPerformed
      try
      {
            // The fields are trimmed in place so the values checked and passed on match what is
            // shown.
            txtAP_WSDL.setText(txtAP_WSDL.getText().trim());
            txtTrans_WSDL.setText(txtTrans_WSDL.getText().trim());

            if (txtAP_WSDL.getText().equals(""))
            {
                JOptionPane.showMessageDialog(this, "AP WSDL is empty");
                return;
            }

            if (txtTrans_WSDL.getText().equals(""))
            {
                JOptionPane.showMessageDialog(this, "Transfer WSDL is empty");
                return;
            }

            // Any previous client is dropped and a new one is built, so the checks below use
            // exactly the URLs now in the fields.
            if (CGlobal.m_cweb_client == null)
            {
            }
            else
            {
                CGlobal.m_cweb_client = null;
            }

            CGlobal.m_cweb_client = new CWeb_Client();
            CGlobal.m_cweb_client.m_TRANS_URL = txtTrans_WSDL.getText();
            CGlobal.m_cweb_client.m_AP_URL = txtAP_WSDL.getText();

            // Each URL must report its expected service type, 1 for Transfer and 2 for AP.
            // Otherwise the user is told which field is wrong and the dialog stays open.
            if (CGlobal.m_cweb_client.fGet_TRANS_WSTYPE() != 1)
            {
                JOptionPane.showMessageDialog(this, "Transfer WSDL is not correct");
                return;
            }

            if (CGlobal.m_cweb_client.fGet_AP_WSTYPE() != 2)
            {
                JOptionPane.showMessageDialog(this, "AP WSDL is not correct");
                return;
            }

            // Home details arrive as name, description, ASP and database id at indexes 0 to 3. A
            // null or empty name stops the flow here.
            String[] sHome = CGlobal.m_cweb_client.fGet_Home_Information();
            if (sHome[0] == null || sHome[0].equals(""))
            {
                JOptionPane.showMessageDialog(this,
                        "Please contact administrator,set home information in webservice");
                return;
            }

            dlgConfigAdd2 f = new dlgConfigAdd2(null, true);
            f.m_AP_WSDL = txtAP_WSDL.getText();
            f.m_TRANS_WSDL = txtTrans_WSDL.getText();
            f.m_Home_Name = sHome[0];
            f.m_Home_Description = sHome[1];
            f.m_ASP = sHome[2];
            f.m_DB_ID = sHome[3];
            f.m_DB_ID_Config = m_DB_ID_Config;

            CToCenter.fToCenter(f);
            // Blocks until dlgConfigAdd2 closes. Only then is this dialog hidden, which returns
            // control to the code that showed it.
            f.show(true);

            hide();
        } 
      catch (Exception ex)
      {
            // Any failure in the steps above is shown as the exception text, and this dialog stays
            // open.
            JOptionPane.showMessageDialog(this, ex.toString());
      }
    }//GEN-LAST:event_btnOKActionPerformed

    /**
     * Hiding ends the modal show call in the caller, with no other action.
     */
    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        hide();
    }//GEN-LAST:event_btnCancelActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    }//GEN-LAST:event_formWindowClosing

    /**
     * Each click creates and starts another repeating Timer firing every 100 ms. Its ticks run on
     * the event thread, raise count and show the value on btnTest, and no code here stops it.
     */
    private void btnTestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnTestActionPerformed
      System.out.println("AAAAAAAAAAAAAAAAAAAAA");
      timer = new Timer(100, new ActionListener()
              {
                  public void actionPerformed(ActionEvent e)
                  {
                            count++;
                            btnTest.setText(""+count);
                            System.out.println(" actionPerformed(): count: "
                                    + count);
                  }
              }
      );
      timer.start();
      System.out.println("BBBBBBBBBBBBBBBBBBBBBBB");
    }//GEN-LAST:event_btnTestActionPerformed


    /**
     * Standalone launch that builds the dialog on the event thread with a throwaway parent frame.
     * It exits the JVM when the window is closed.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                dlgConfigAdd dialog = new dlgConfigAdd(
                        new javax.swing.JFrame(),
                        true
                );
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOK;
    private javax.swing.JButton btnTest;
    private javax.swing.JLabel lblAP_WSDL;
    private javax.swing.JLabel lblTrans_WSDL;
    private javax.swing.JTextField txtAP_WSDL;
    private javax.swing.JTextField txtTrans_WSDL;
    // End of variables declaration//GEN-END:variables
 
}
