/*
 * Lists the homes read from the settings file and lets the user drop one. fGet_Homes clears the
 * table and refills it from CEPB_XML.fGet_Homes, which gives names in row 0 and descriptions in
 * row 1 of a two-row array; it runs at construction and again after each delete.
 * btnDeleteActionPerformed takes the home name from the selected row's first column, hands it to
 * CConfig.fDrop_Home and reloads the list. Any exception is shown as a message.
 */
package com.bririren.client_config;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class dlgConfigDelete extends javax.swing.JDialog {

    /**
    * Creates new form dlgConfigDelete
    */
    public dlgConfigDelete(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        fGet_Homes();
    }
    /**
     * Returns true when the table was refilled or the file yielded no homes (null), and false
     * after showing an exception; both callers ignore the result. It needs the table built by
     * initComponents, so it must run after it.
     */
    private boolean fGet_Homes(){
        try{
            
            // Single selection ensures getSelectedRow names exactly the one home to delete.
            jTable_Home.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            
            String[][] sHomes;
            DefaultTableModel model = (DefaultTableModel) jTable_Home.getModel();
            TableColumnModel tableColumnModel = jTable_Home.getColumnModel();
            // These set minimum widths only; the rest of the column sizing inside the 490-wide
            // scroll pane is left to the table.
            tableColumnModel.getColumn(0).setMinWidth(10);
            tableColumnModel.getColumn(1).setMinWidth(200);
            int iRow_Count = model.getRowCount();
            // Rows are removed from the last index down. Removing row 0 first shifts the others
            // up, so an upward loop over the old count would run past the end.
            for(int i=iRow_Count-1;i>=0;i--){
                model.removeRow(i);
            }
            
            CEPB_XML cepb_xml = new CEPB_XML();
            String sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
            sHomes = cepb_xml.fGet_Homes(sEPB_Setting_File);
            // A null result leaves the table empty and still counts as success.
            if (sHomes==null)
                return true;
            // The row count comes from the name array, and sHomes[1] must be at least as long. For
            // example, {{"A","B"},{"First","Second"}} gives the rows (A, First) and (B, Second).
            int iCount = sHomes[0].length;
            for (int i=0;i < iCount;i++){
                Vector<String> value = new Vector();
                value.add(sHomes[0][i]);
                value.add(sHomes[1][i]);
                model.addRow(value);
            }
            return true;
        }catch(Exception ex){
            JOptionPane.showMessageDialog(this, ex.toString());
            return false;
        }
    }
    
    private void initComponents() {
        JLabel imageLabel1 = new JLabel();
        btnDelete = new JButton();
        btnCancel = new JButton();
        jScrollPane2 = new JScrollPane();
        jTable_Home = new JTable();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        imageLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/bririren/client_config/about.png"))); // NOI18N

        btnDelete.setText("Delete");
        btnDelete.setName("btnDelete"); // NOI18N
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        btnCancel.setText("Cancel");
        btnCancel.setName("btnCancel"); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        // Two String columns, name then description. Every cell is read-only, so the table can be
        // selected from but never edited.
        jTable_Home.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Home Name", "Home Description"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(jTable_Home);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(imageLabel1)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 490, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(96, 96, 96)
                        .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                        .addGap(42, 42, 42)
                        .addComponent(btnCancel, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        // The table is fixed at 120 high beside a 180-high image, with the buttons 10 below it.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(imageLabel1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnCancel)
                    .addComponent(btnDelete)))
        );

        pack();
    }

    private void btnDeleteActionPerformed(ActionEvent evt) {
        try{
            CConfig cconfig = new CConfig();
            // No row sorter is set on this table, so the selected view row is also the model row.
            int iRow = jTable_Home.getSelectedRow();
            if (iRow<0){
                JOptionPane.showMessageDialog(this, "Please select a home");
                return;
            }
            // Column 0 holds the home name, which is the only value passed on, as m_Home_Name of a
            // fresh CConfig.
            String sHome = jTable_Home.getValueAt(iRow, 0).toString();
            cconfig.m_Home_Name = sHome;
            
            cconfig.fDrop_Home();
            
            // The list is reloaded before the success message, so the dropped home is already gone
            // when it appears. If fDrop_Home throws, the list is not reloaded.
            fGet_Homes();
            JOptionPane.showMessageDialog(this, "Success");
            
        }catch(Exception ex)
        {
            JOptionPane.showMessageDialog(this, ex.toString());
        }
    }                                        

    private void btnCancelActionPerformed(ActionEvent evt) {                                          
        // Hides without disposing; nothing here reloads the list if the same dialog is shown
        // again.
        hide();
    }

    private void formWindowClosing(WindowEvent evt) {                                   

    }                                  
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Standalone entry point with a never-shown owner frame; closing the window ends the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                dlgConfigDelete dialog = new dlgConfigDelete(new javax.swing.JFrame(), true);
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
    private JButton btnDelete;
    private JScrollPane jScrollPane2;
    private JTable jTable_Home;
}
