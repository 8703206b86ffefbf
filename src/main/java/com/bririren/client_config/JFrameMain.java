/*
 * Swing main window for a client configuration tool: a fixed-size frame with an image on the left
 * and a column of six buttons. Add Home and Delete Home open modal dialogs, and Network Proxy
 * opens a proxy dialog. The two ReInstall buttons check CGlobal's OS and database type, ask for
 * two confirmations, and then call CConfig.fCreate_Homes with 0 or 1. When CGlobal.m_App_Type is
 * "AH" or "DH", opening the window runs the matching dialog at once and then exits the process.
 * main creates the frame on the event dispatch thread.
 */
package com.bririren.client_config;

public class JFrameMain extends javax.swing.JFrame {

   public JFrameMain() {
      initComponents();
   }

   /**
    * Creates the six buttons and the image label, wires each button to its handler method and the
    * window-opened event to formWindowOpened, then lays them out.
    */
   private void initComponents() {
      btnReInstall = new javax.swing.JButton();
      jbtnAddHome = new javax.swing.JButton();
      jbtnExit = new javax.swing.JButton();
      jbtnDeleteHome = new javax.swing.JButton();
      javax.swing.JLabel imageLabel1 = new javax.swing.JLabel();
      btnReInstallOracle = new javax.swing.JButton();
      jbtnProxy = new javax.swing.JButton();

      // Closing the frame ends the whole process, as the Exit button does.
      setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
      setTitle("Home Config");
      setResizable(false);
      // windowOpened fires once, when the frame is first shown. This lets formWindowOpened run an
      // AH or DH action without user input.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowOpened(java.awt.event.WindowEvent evt) {
            formWindowOpened(evt);
         }
      });

      btnReInstall.setText("ReInstall PostgreSQL");
      btnReInstall.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnReInstallActionPerformed(evt);
         }
      });

      jbtnAddHome.setText("Add Home");
      jbtnAddHome.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jbtnAddHomeActionPerformed(evt);
         }
      });

      jbtnExit.setText("Exit");
      jbtnExit.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jbtnExitActionPerformed(evt);
         }
      });

      jbtnDeleteHome.setText("Delete Home");
      jbtnDeleteHome.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jbtnDeleteHomeActionPerformed(evt);
         }
      });

      // The image is read from the classpath, so about.png must be packaged at this path beside
      // the class.
      imageLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/bririren/client_config/about.png")));

      btnReInstallOracle.setText("ReInstall Oracle");
      btnReInstallOracle.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnReInstallOracleActionPerformed(evt);
         }
      });

      jbtnProxy.setText("Network Proxy");
      jbtnProxy.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jbtnProxyActionPerformed(evt);
         }
      });

      javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // Horizontally: the image, a 36-pixel gap, then one column in which every button can stretch
      // up to Short.MAX_VALUE so all share the widest width, then a 119-pixel margin.
      layout.setHorizontalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(imageLabel1)
            .addGap(36, 36, 36)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addComponent(jbtnAddHome, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
               .addComponent(jbtnDeleteHome, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(btnReInstall, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
               .addComponent(btnReInstallOracle, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
               .addComponent(jbtnExit, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
               .addComponent(jbtnProxy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(119, 119, 119))
      );
      // Vertically, the image spans the full height beside the button stack. The stack's
      // top-to-bottom order (Add, Delete, Proxy, PostgreSQL, Oracle, Exit) differs from the order
      // of creation.
      layout.setVerticalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(imageLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jbtnAddHome)
            .addGap(4, 4, 4)
            .addComponent(jbtnDeleteHome)
            .addGap(7, 7, 7)
            .addComponent(jbtnProxy)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(btnReInstall)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(btnReInstallOracle)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jbtnExit)
            .addContainerGap())
      );
      // pack sizes the frame to the layout's preferred size; with setResizable(false) above, that
      // size stays fixed.
      pack();
   }

   /**
    * Proceeds only on Windows with the PostgreSQL build, then asks twice; No or closing either
    * question cancels, since only YES_OPTION goes on. fCreate_Homes runs on the event thread, so
    * the window does not respond until it returns, and any exception is shown in a message box.
    */
   private void btnReInstallActionPerformed(java.awt.event.ActionEvent evt) {
      try {
         // 0 = Windows
         if (CGlobal.m_OS_TYPE != 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "This function is only for Windows OS");
            return;
         }
         // 0 = PostgreSQL
         if (CGlobal.m_DB_TYPE != 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "This is not PostgreSQL Version");
            return;
         }
         int ifadd = javax.swing.JOptionPane.showConfirmDialog(this, "Do you want to ReInstall PostgreSQL?", "Question", javax.swing.JOptionPane.YES_NO_OPTION);
         if (ifadd != javax.swing.JOptionPane.YES_OPTION) {
            return;
         }
         ifadd = javax.swing.JOptionPane.showConfirmDialog(this, "All data will lost,do you want to continue?", "Question", javax.swing.JOptionPane.YES_NO_OPTION);
         if (ifadd != javax.swing.JOptionPane.YES_OPTION) {
            return;
         }
         System.out.println("Begin cconfig.fCreate_Homes()");
         CConfig cconfig = new CConfig();
         // 0 is the same value m_DB_TYPE was required to hold, and the boolean result only picks
         // the Success or Failure message.
         boolean bReturn = cconfig.fCreate_Homes(0);
         if (bReturn) {
            javax.swing.JOptionPane.showMessageDialog(this, "Success");
         } else {
            javax.swing.JOptionPane.showMessageDialog(this, "Failure");
         }
         System.out.println("End cconfig.fCreate_Homes()");
      } catch (Exception ex) {
         System.out.println(ex);
         javax.swing.JOptionPane.showMessageDialog(this, ex.toString());
      }
   }

   private void jbtnAddHomeActionPerformed(java.awt.event.ActionEvent evt) {
      // The dialog is modal, so setVisible(true) blocks until the user closes it. Its owner is
      // null, unlike the frame-owned dialogs in formWindowOpened.
      dlgConfigAddEpbId dlgconfig = new dlgConfigAddEpbId(null, true);
      CToCenter.fToCenter(dlgconfig);
      dlgconfig.setVisible(true);

   }

   private void jbtnExitActionPerformed(java.awt.event.ActionEvent evt) {
      System.exit(0);
   }

   private void jbtnDeleteHomeActionPerformed(java.awt.event.ActionEvent evt) {
      dlgConfigDelete dlgconfig = new dlgConfigDelete(null, true);
      CToCenter.fToCenter(dlgconfig);
      dlgconfig.setVisible(true);
   }

   /**
    * For "AH" or "DH" the frame acts as a launcher: the matching modal dialog, owned by this
    * frame, blocks until closed, and the process then exits, so the buttons are never reached. Any
    * other m_App_Type leaves the window in its normal mode.
    */
   private void formWindowOpened(java.awt.event.WindowEvent evt) {
      if (CGlobal.m_App_Type.equals("AH")) {
         dlgConfigAddEpbId dlgconfigAdd = new dlgConfigAddEpbId(this, true);
         CToCenter.fToCenter(dlgconfigAdd);
         dlgconfigAdd.setVisible(true);
         System.exit(0);
      }
      if (CGlobal.m_App_Type.equals("DH")) {
         dlgConfigDelete dlgconfigDelete = new dlgConfigDelete(this, true);
         CToCenter.fToCenter(dlgconfigDelete);
         dlgconfigDelete.setVisible(true);
         System.exit(0);
      }
   }

   /**
    * Mirror of the PostgreSQL handler for type 1: the same two confirmations and error handling
    * apply, and fCreate_Homes receives 1.
    */
   private void btnReInstallOracleActionPerformed(java.awt.event.ActionEvent evt) {
      try {
         // 0 = Windows
         if (CGlobal.m_OS_TYPE != 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "This function is only for Windows OS");
            return;
         }
         // 1 = Oracle
         if (CGlobal.m_DB_TYPE != 1) {
            javax.swing.JOptionPane.showMessageDialog(this, "This is not Oracle Version");
            return;
         }
         int ifadd = javax.swing.JOptionPane.showConfirmDialog(this, "Do you want to ReInstall Oracle?", "Question", javax.swing.JOptionPane.YES_NO_OPTION);
         if (ifadd != javax.swing.JOptionPane.YES_OPTION) {
            return;
         }
         ifadd = javax.swing.JOptionPane.showConfirmDialog(this, "All data will lost,do you want to continue?", "Question", javax.swing.JOptionPane.YES_NO_OPTION);
         if (ifadd != javax.swing.JOptionPane.YES_OPTION) {
            return;
         }
         System.out.println("Begin cconfig.fCreate_Homes()");
         CConfig cconfig = new CConfig();
         boolean bReturn = cconfig.fCreate_Homes(1);
         if (bReturn) {
            javax.swing.JOptionPane.showMessageDialog(this, "Success");
         } else {
            javax.swing.JOptionPane.showMessageDialog(this, "Failure");
         }
         System.out.println("End cconfig.fCreate_Homes()");
      } catch (Exception ex) {
         System.out.println(ex);
         javax.swing.JOptionPane.showMessageDialog(this, ex.toString());
      }
   }

   private void jbtnProxyActionPerformed(java.awt.event.ActionEvent evt) {
      dlgProxy dlg = new dlgProxy(null, true);
      CToCenter.fToCenter(dlg);
      // show(true) displays the modal proxy dialog just as setVisible(true) would.
      dlg.show(true);
   }

   /**
    * The frame is built and shown on the event dispatch thread, as Swing requires.
    */
   public static void main(String args[]) {
      java.awt.EventQueue.invokeLater(new Runnable() {

         public void run() {
            new JFrameMain().setVisible(true);
         }
      });
   }
   // Variables declaration
   private javax.swing.JButton btnReInstall;
   private javax.swing.JButton btnReInstallOracle;
   private javax.swing.JButton jbtnAddHome;
   private javax.swing.JButton jbtnDeleteHome;
   private javax.swing.JButton jbtnExit;
   private javax.swing.JButton jbtnProxy;
   // End of variables declaration
}
