/*
 * Offers the top-level actions as a column of buttons beside an image. Add Home and Delete Home
 * each create a new modal dlgConfigAdd or dlgConfigDelete with no owner, pass it to
 * CToCenter.fToCenter and show it, so control returns here only when that dialog is hidden or
 * disposed. The reinstall button works only when CGlobal.m_DB_TYPE is 0, and it needs two
 * confirmations before calling CConfig.fCreate_Homes. Exit ends the whole JVM.
 */
package com.bririren.client_config;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class dlgMain extends javax.swing.JDialog {

    /** Creates new form dlgMain */
    public dlgMain(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
    }
    
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        buttonGroup4 = new ButtonGroup();
        buttonGroup5 = new ButtonGroup();
        buttonGroup6 = new ButtonGroup();
        JLabel imageLabel1 = new JLabel();
        jbtnDeleteHome = new JButton();
        jbtnExit = new JButton();
        jbtnAddHome = new JButton();
        btnReInstall = new JButton();

        // The title-bar close disposes this dialog; only the Exit button and the listener added in
        // main call System.exit.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setName(""); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // The image is loaded from the classpath; if it is missing, getResource returns null and
        // building the ImageIcon fails, so the resource must ship with the classes.
        imageLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/bririren/client_config/about.png"))); // NOI18N

        jbtnDeleteHome.setText("Delete Home");
        jbtnDeleteHome.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnDeleteHomeActionPerformed(evt);
            }
        });

        jbtnExit.setText("Exit");
        jbtnExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnExitActionPerformed(evt);
            }
        });

        jbtnAddHome.setText("Add Home");
        jbtnAddHome.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAddHomeActionPerformed(evt);
            }
        });

        btnReInstall.setText("ReInstall PostgreSQL");
        btnReInstall.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReInstallActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(imageLabel1)
                .addGap(33, 33, 33)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jbtnAddHome, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnDeleteHome, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnReInstall, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnExit, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(113, Short.MAX_VALUE))
        );

        // The horizontal link gives all four buttons the largest preferred width, so the 182 set
        // for the reinstall button makes every button 182 wide rather than 120.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnReInstall, jbtnAddHome, jbtnDeleteHome, jbtnExit});

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(imageLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(jbtnAddHome)
                        .addGap(18, 18, 18)
                        .addComponent(jbtnDeleteHome)
                        .addGap(18, 18, 18)
                        .addComponent(btnReInstall)
                        .addGap(18, 18, 18)
                        .addComponent(jbtnExit)))
                .addContainerGap())
        );

        // The vertical link leaves out the reinstall button, so only the other three share one
        // height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jbtnAddHome, jbtnDeleteHome, jbtnExit});

        pack();
    }


    private void jbtnDeleteHomeActionPerformed(ActionEvent evt) {                                               
        // A fresh dialog is created each time, and its constructor calls fGet_Homes, so the home
        // list is read from the file again on every open.
        dlgConfigDelete dlgconfig = new dlgConfigDelete(null,true);
        CToCenter.fToCenter(dlgconfig);
        // show(true) on a modal dialog blocks this handler until the dialog is hidden or disposed.
        dlgconfig.show(true);
    }                                              

    private void jbtnAddHomeActionPerformed(ActionEvent evt) {                                            
        // Follows the same pattern as Delete Home: a new modal dialog with no owner, passed to
        // CToCenter.fToCenter, then shown.
        dlgConfigAdd dlgconfig = new dlgConfigAdd(null,true);
        CToCenter.fToCenter(dlgconfig);
        dlgconfig.show(true);
    }                                           

    private void jbtnExitActionPerformed(ActionEvent evt) {                                         
        // Exits with status 0 at once, closing every open window with it.
        System.exit(0);
    }                                        

    private void formWindowClosing(WindowEvent evt) {                                   

    }                                  

    private void btnReInstallActionPerformed(ActionEvent evt) {                                             
        try{
            // Any value other than 0 stops here with a message, before either confirmation is
            // asked.
            if (CGlobal.m_DB_TYPE!=0){
                JOptionPane.showMessageDialog(this, "This is not PostgreSQL Version");
                return;
            }
            
            // Only YES continues; NO, or closing the prompt (CLOSED_OPTION), returns. The second
            // prompt follows the same rule.
            int ifadd = JOptionPane.showConfirmDialog(this, "Do you want to ReInstall PostgreSQL?", "Question", JOptionPane.YES_NO_OPTION);
            if (ifadd != JOptionPane.YES_OPTION) {
               return;
            }
            
            ifadd = JOptionPane.showConfirmDialog(this, "All data will lost,do you want to continue?", "Question", JOptionPane.YES_NO_OPTION);
            if (ifadd != JOptionPane.YES_OPTION) {
               return;
            }
            System.out.println("Begin cconfig.fCreate_Homes()");
            CConfig cconfig = new CConfig ();
            // The boolean result picks the Success or Failure message. An exception skips both and
            // the closing console line, and is printed and shown instead.
            boolean bReturn = cconfig.fCreate_Homes(0);
            if (bReturn)
                JOptionPane.showMessageDialog(this, "Success");
            else
                JOptionPane.showMessageDialog(this, "Failure");
            System.out.println("End cconfig.fCreate_Homes()");
        }catch(Exception ex){
            System.out.println(ex);
            JOptionPane.showMessageDialog(this, ex.toString());
        }
    }                                            

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Standalone entry point: a never-shown frame owns the modal dialog, and closing the
        // window exits the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                dlgMain dialog = new dlgMain(new javax.swing.JFrame(), true);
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

    private JButton btnReInstall;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private ButtonGroup buttonGroup4;
    private ButtonGroup buttonGroup5;
    private ButtonGroup buttonGroup6;
    private JButton jbtnAddHome;
    private JButton jbtnDeleteHome;
    private JButton jbtnExit;
}
