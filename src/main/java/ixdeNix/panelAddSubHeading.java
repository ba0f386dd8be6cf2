/*
 * A Swing panel that lets the user narrow a choice through chained combo boxes: category, then
 * sub-category, then investigation name, each filled by a database query built from the previous
 * selection. Pressing the |V| button turns the chosen name into an ID and lists that ID's
 * investSubHeading rows in a table. Double-clicking a row copies its para text into a text area
 * and keeps the row's serial ID in a field, which the edit button later uses in an UPDATE. The
 * buttons only give correct input when pressed in that order, and every query method opens its own
 * connection. A separate method appends a record to the JSON text file investSubHeading.txt by
 * rewriting the whole file.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class panelAddSubHeading extends JPanel implements ActionListener, MouseListener {
    /**
     * Provides DB_URL, USER and PASS for every DriverManager.getConnection call in this class.
     */
    MySQLConnectionClass sqlConnect= new MySQLConnectionClass();
    /**
     * Receives one text line for each caught exception, prefixed with the name of the method that
     * failed.
     */
    SaveErrorLog thisErrorLog= new SaveErrorLog();
    GlobalFunctions thisGlobalFunction=new GlobalFunctions();

    /**
     * Filled by loadNormalSubHeadingOfSelectedInvest with six columns in the order serialID,
     * investigationID, consultantID, paraStart, paraEnd, para; mousePressed reads columns 0, 3, 4
     * and 5 by index, so that order must be kept.
     */
    JTable tableSelectInvestName2 = new JTable();
    DefaultTableModel modelSelectInvestName2 = new DefaultTableModel();
    JComboBox cmbInvestCategory2 = new JComboBox();
    JButton btnShowSubCate2 = new JButton(">");
    JButton btnShowInvestNames2 = new JButton("V");
    JButton btnShowNormalReport2 = new JButton(">>");
    JTable tableSelectAbnormalPara2 = new JTable();
    DefaultTableModel modelSelectAbnormalPara2 = new DefaultTableModel();
    String investAbnormalPara2[]={".",".",".",".",".",".",".","Notes"};
    JButton btnShowInvestNames3 = new JButton("|V|");
    JTextArea showNormalReportPara = new JTextArea();
    JTextArea saveAbnormalReportParaWithCode = new JTextArea();
    JTextField saveThisAbnormalParaCode = new JTextField();
    JButton btnEditNormalPara = new JButton("SAVE EDIT FOR THIS NORMAL PARA");
    JButton btnSaveAbnormalPar = new JButton("Save Abnormal Para under above CODE");
    /**
     * Empty until a row has been double-clicked; the edit button passes whatever value is here as
     * the WHERE value of the UPDATE.
     */
    String investSerialIDForEditSaveNormalPara="";
    /**
     * Copied from column 3 (paraStart) of the double-clicked row, together with the end string
     * from column 4 below.
     */
    String startStrForEditSaveNormalPara="";
    String endStrForEditSaveNormalPara="";
    JComboBox cmbConsName2 = new JComboBox();
    String consIdForAbnormalPara="";

    Font investHeadingLblFont=new Font("lucida Sans Unicode", Font.BOLD, 15);
    Color investHeadingLblColor=Color.RED;

    /**
     * Builds the whole form with absolute bounds inside a 900x700 inner panel, wires one anonymous
     * listener per button, and fills only the category combo at construction time.
     */
    panelAddSubHeading() {
        setBackground(Color.CYAN);
        Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
        int newWidth=screenSize.width-50;
        int newHeight=screenSize.height-50;
        // The preferred size is the full screen size; the two reduced sizes computed above are not
        // applied.
        setPreferredSize(screenSize);
        setFocusable(true);
        // With a null layout, each child needs explicit setBounds; a component added without
        // bounds would have zero size and stay invisible.
        setLayout(null);
        setOpaque(true);
        setBackground(Color.decode("#9397CE"));
        setBorder(BorderFactory.createRaisedBevelBorder());
        setVisible(true);

        JPanel panelReportCode=new JPanel();
        panelReportCode.setBounds(5,5,900,700);
        panelReportCode.setLayout(null);
        
        JLabel lblInvestCategory2 = new JLabel("Category");
        lblInvestCategory2.setBounds(5,5,100,20);
        cmbInvestCategory2.setBounds(5,25,180,20);
        btnShowSubCate2.setBounds(193,25,50,20);
        btnShowSubCate2.setFont(investHeadingLblFont);
        btnShowSubCate2.setForeground(investHeadingLblColor);

        JLabel lblInvestSubCategory2 = new JLabel("Sub-Category");
        lblInvestSubCategory2.setBounds(250,5,100,20);
        JComboBox cmbInvestSubCategory2 = new JComboBox();
        cmbInvestSubCategory2.setBounds(250,25,190,20);
        btnShowInvestNames2.setBounds(450,25,60,20);
        btnShowInvestNames2.setFont(investHeadingLblFont);
        btnShowInvestNames2.setForeground(investHeadingLblColor);

        JLabel lblInvestName2 = new JLabel("Select Investigation Name");
        lblInvestName2.setBounds(190,43,150,20);
        JLabel lblConsName2 = new JLabel("Select Consultant");
        lblConsName2.setBounds(5,43,150,20);
        cmbConsName2.setBounds(5,60,180,20);
        JComboBox cmbInvestName2 = new JComboBox();
        cmbInvestName2.setBounds(190,60,250,20);
        btnShowInvestNames3.setBounds(450,60,60,20);
        btnShowInvestNames3.setFont(investHeadingLblFont);
        btnShowInvestNames3.setForeground(investHeadingLblColor);

        JLabel lblEnterAbnormalCode = new JLabel("Enter Abnormal Para Code");
        lblEnterAbnormalCode.setBounds(5,430,250,20);

        btnEditNormalPara.setBounds(500,430,300,20);
        btnSaveAbnormalPar.setBounds(500,545,300,20);

        // Five "." headings hide the ID and start/end columns, leaving "Notes" as the only titled
        // column.
        String investNamesArrayHeading2[]={".",".",".",".",".","Notes"};
        modelSelectInvestName2.setColumnIdentifiers(investNamesArrayHeading2);
        tableSelectInvestName2.setModel(modelSelectInvestName2);
        JScrollPane scrollPaneForInvestTableForCode=new JScrollPane(tableSelectInvestName2);
        // Columns 0 to 4 request zero width so that Notes takes the visible space, while their
        // values stay in the model for mousePressed to read.
        tableSelectInvestName2.getColumnModel().getColumn(0).setPreferredWidth(0);
        tableSelectInvestName2.getColumnModel().getColumn(1).setPreferredWidth(0);
        tableSelectInvestName2.getColumnModel().getColumn(2).setPreferredWidth(0);
        tableSelectInvestName2.getColumnModel().getColumn(3).setPreferredWidth(0);
        tableSelectInvestName2.getColumnModel().getColumn(4).setPreferredWidth(0);
        tableSelectInvestName2.getColumnModel().getColumn(5).setPreferredWidth(1000);
        scrollPaneForInvestTableForCode.setPreferredSize(new Dimension(1600,1400));
        scrollPaneForInvestTableForCode.setBounds(5,90,880,250);

        showNormalReportPara.setBounds(5,345,880,80);
        saveAbnormalReportParaWithCode.setBounds(5,456,880,80);
        saveThisAbnormalParaCode.setBounds(250,430,60,20);
        
        panelReportCode.add(scrollPaneForInvestTableForCode);
        panelReportCode.add(lblInvestCategory2);
        panelReportCode.add(cmbInvestCategory2);
        panelReportCode.add(btnShowSubCate2);
        panelReportCode.add(lblInvestSubCategory2);
        panelReportCode.add(cmbInvestSubCategory2);
        panelReportCode.add(lblConsName2);
        panelReportCode.add(cmbConsName2);
        panelReportCode.add(btnShowInvestNames2);
        panelReportCode.add(lblInvestName2);
        panelReportCode.add(cmbInvestName2);
        panelReportCode.add(btnShowInvestNames3);
        panelReportCode.add(showNormalReportPara);
        panelReportCode.add(saveAbnormalReportParaWithCode);
        panelReportCode.add(saveThisAbnormalParaCode);
        panelReportCode.add(btnEditNormalPara);
        panelReportCode.add(btnSaveAbnormalPar);
        panelReportCode.add(lblEnterAbnormalCode);


        // Uses the overload without parameters, so the query runs with nothing bound.
        loadCombo(cmbInvestCategory2,"SELECT DISTINCT investCategory FROM investMaster ORDER BY investCategory", "investCategory");

        btnShowSubCate2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Object o = e.getSource();
                    if (o instanceof JButton) {
                        // Clearing before the reload keeps repeated clicks from appending the same
                        // sub-categories again, because loadCombo only adds items.
                        cmbInvestSubCategory2.removeAllItems();
                        if (o == btnShowSubCate2) {
                            // A category must be selected; on an empty combo getSelectedItem()
                            // returns null and the toString() call throws.
                            loadCombo(cmbInvestSubCategory2,"SELECT DISTINCT investSubCategory FROM investMaster WHERE investCategory=?", "investSubCategory", cmbInvestCategory2.getSelectedItem().toString());
                        }
                    }
                }
            });

        btnShowInvestNames2.addActionListener(new ActionListener() {
                @Override
                    public void actionPerformed(ActionEvent e) {
                        Object o = e.getSource();
                        if (o instanceof JButton) {
                            if (o == btnShowInvestNames2) {
                                cmbInvestName2.removeAllItems();
                                // The two selected values bind to the two placeholders in order:
                                // category to the first ?, sub-category to the second.
                                loadCombo(cmbInvestName2,"SELECT DISTINCT investName FROM investMaster WHERE investCategory=? AND investSubCategory=?", "investName", cmbInvestCategory2.getSelectedItem().toString(), cmbInvestSubCategory2.getSelectedItem().toString());
                            }
                        }
                    }
        });


        btnShowInvestNames3.addActionListener(new ActionListener() {
            @Override
                public void actionPerformed(ActionEvent e) {
                    Object o = e.getSource();
                    if ((o instanceof JButton) && (o == btnShowInvestNames3)) {
                            // The name is resolved to an investigationID first, because
                            // investSubHeading is queried by ID; if no row matches, the ID comes
                            // back as "".
                            String thisInvestID=getIDForThisString(cmbInvestName2.getSelectedItem().toString(),"investMaster","investigationID","investName");
                            loadNormalSubHeadingOfSelectedInvest(thisInvestID);
                    }
                }
        });

        btnEditNormalPara.addActionListener(new ActionListener() {
            @Override
                public void actionPerformed(ActionEvent e) {
                    Object o = e.getSource();
                    if ((o instanceof JButton) && (o == btnEditNormalPara)) {
                            // Saves the text area as it is now, so edits typed after the
                            // double-click are written. The table is not reloaded and keeps
                            // showing the old text until |V| is pressed again.
                            saveEditExistingInvestPara(investSerialIDForEditSaveNormalPara,showNormalReportPara.getText());
                    }
                }
        });

        btnSaveAbnormalPar.addActionListener(new ActionListener() {
            @Override
                public void actionPerformed(ActionEvent e) {
                    Object o = e.getSource();
                    if ((o instanceof JButton) && (o == btnSaveAbnormalPar)) {
                        if(saveThisAbnormalParaCode.getText().equals("")){
                            JOptionPane.showMessageDialog(null, "Please enter a CODE for this note");
                        }
                    }
                }
        });


        // The panel listens to the table itself; of the mouse callbacks, only mousePressed does
        // anything.
        tableSelectInvestName2.addMouseListener(this);
        add(panelReportCode);

    }


    /**
     * Left empty because every button has its own anonymous listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e){
        // Acts on the second press of a double-click; consuming the event stops another handler
        // that checks isConsumed from acting on the same press.
        if (e.getClickCount() == 2  && !e.isConsumed() ) {
                e.consume();
                // rowAtPoint returns -1 for a press below the last row, and getValueAt then
                // throws. A null database value in a read column also makes toString() throw.
                int row2=tableSelectInvestName2.rowAtPoint(e.getPoint());
                    showNormalReportPara.setText("");
                    showNormalReportPara.setText(tableSelectInvestName2.getValueAt(row2,5).toString());
                    investSerialIDForEditSaveNormalPara=tableSelectInvestName2.getValueAt(row2,0).toString();
                    startStrForEditSaveNormalPara=tableSelectInvestName2.getValueAt(row2,3).toString();
                    endStrForEditSaveNormalPara=tableSelectInvestName2.getValueAt(row2,4).toString();
             
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    /**
     * Passes an empty array, so the binding loop in the varargs overload runs zero times.
     */
    public void loadCombo(JComboBox thisCombo,String thisQuery, String thisColumn){
            loadCombo(thisCombo, thisQuery, thisColumn, new String[0]);
    }

    // queryParams fill the '?' placeholders of thisQuery in order
    public void loadCombo(JComboBox thisCombo,String thisQuery, String thisColumn, String... queryParams){
            String QUERY = thisQuery;
            try{
                // try-with-resources closes the ResultSet, the statement and the connection in
                // reverse order, including when an exception is thrown.
                try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
                    PreparedStatement stmt = conn.prepareStatement(QUERY)){
                        for (int i = 0; i < queryParams.length; i++) {
                            stmt.setString(i + 1, queryParams[i]);
                        }
                        try (ResultSet rs = stmt.executeQuery()) {
                            while(rs.next()){
                                // The column is read by label, so the query must select a column
                                // with exactly this name.
                                String thisColumnAll = rs.getString(thisColumn);
                                thisCombo.addItem(thisColumnAll);
                            }
                        }
                    }
                }catch (SQLException e) {
                    // Errors are only printed and logged; the combo keeps any items that were
                    // added before the failure, and the user sees no message.
                    e.printStackTrace();
                    thisErrorLog.saveErrorLogToRecords("panelAddSubHeading -loadCombo() "+e.toString()); //save error in file
                }
    }

     public void loadNormalSubHeadingOfSelectedInvest(String inveID) {
            // The consultant ID is fixed at "1" for the query and is also stored in column 2 of
            // every row.
            String consID="1";
            // Clearing first means each load replaces the table contents instead of adding to
            // them.
            modelSelectInvestName2.setRowCount(0);
            String QUERY = "SELECT * FROM investSubHeading WHERE investigationID=? AND consultantID=?";
            try{
                try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
                    PreparedStatement stmt = conn.prepareStatement(QUERY)){
                        stmt.setString(1, inveID);
                        stmt.setString(2, consID);
                        try (ResultSet rs = stmt.executeQuery()) {
                            while(rs.next()){
                                String serialID = rs.getString("subHeadingSerialID");
                                String paraStart = rs.getString("paraStart");
                                String paraEnd = rs.getString("paraEnd");
                                String paraNotes = rs.getString("para");
                                // The order of this array defines the column indexes that
                                // mousePressed reads.
                                modelSelectInvestName2.addRow(new Object[]{serialID,inveID,consID,paraStart,paraEnd,paraNotes});
                            }
                        }
                    }
                }catch (SQLException e) {
                    e.printStackTrace();
                    thisErrorLog.saveErrorLogToRecords("panelAddSubHeading -loadNormalSubHeadingOfSelectedInvest() "+e.toString()); //save error in file
                }
    }

    public String getIDForThisString(String thisString,String tableName,String tableCol, String whereTableCol) {
            String thisID="";
            // Only the looked-up value is bound as a parameter; the table and column names are
            // concatenated into the SQL text, and the one call here passes fixed names.
            String QUERY = "SELECT "+tableCol+" AS gotThisID FROM "+tableName+" WHERE "+whereTableCol+" = ?";
            try{
                try (Connection conn = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
                    PreparedStatement stmt = conn.prepareStatement(QUERY)){
                        stmt.setString(1, thisString);
                        try (ResultSet rs = stmt.executeQuery()) {
                            // When several rows match, each one overwrites thisID, so the last row
                            // returned wins; no match or an SQL error leaves "".
                            while(rs.next()){
                                thisID = rs.getString("gotThisID");
                            }
                        }
                    }
                }catch (SQLException e) {
                        e.printStackTrace();
                        thisErrorLog.saveErrorLogToRecords("panelAddSubHeading- getIDForThisString() "+e.toString()); //save error in file
                }
            return thisID;
    }

    public void saveEditExistingInvestPara(String invSerialID,String notes) {
            String QUERY1 = "UPDATE investSubHeading SET para= ? WHERE subHeadingSerialID = ?";
            Connection conn1;
            try {
                conn1 = DriverManager.getConnection(sqlConnect.DB_URL, sqlConnect.USER, sqlConnect.PASS);
                PreparedStatement preparedStmt = conn1.prepareStatement(QUERY1);
                preparedStmt.setString(1,notes);
                preparedStmt.setString(2,invSerialID);
                // The returned row count is ignored, so an ID that matches no row changes nothing
                // and shows nothing.
                preparedStmt.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
                thisErrorLog.saveErrorLogToRecords("panelAddSubHeading -saveEditExistingInvestPara() "+e.toString()); //save error in file
            }
    }

     /**
      * Expects the file to hold {"investSubHeading":[ ... ]}. It counts the existing entries,
      * gives the new record the serial number count+1, then rewrites the file as the old text with
      * its closing "]}" removed, a comma if entries exist, and the new record with its own "]}".
      * For example, with 3 entries the new subHeadingSerialID and subHeadingID are both "4".
      */
     public void saveInvestAbnormalPara(String invesID,String investName,String abnormalParaCode,String startString,String endString,String consId, String notes){
            String abnormalParListSize="";
            int listSize=0;
            JSONArray jsonArray = new JSONArray();
            File dataFile = new File("investSubHeading.txt");
            JSONParser parser = new JSONParser();
            try {
                // A missing or unparsable file is logged here and leaves jsonArray empty, so
                // listSize is 0 and no comma is added below.
                JSONObject jsonObject = (JSONObject) parser.parse(new  FileReader(dataFile));
                JSONArray entryList = (JSONArray) jsonObject.get("investSubHeading");
                // The entries are copied only so they can be counted; the file is rebuilt later
                // from its raw text, not from this array.
                Iterator<JSONObject> iterator = entryList.iterator();
                while (iterator.hasNext()) {
                    jsonArray.add(iterator.next());
                }
            } catch (Exception e) {
                        e.printStackTrace();
                        thisErrorLog.saveErrorLogToRecords("panelAddSubHeading -saveInvestAbnormalPara() "+e.toString()); //save error in file
            }

            listSize=jsonArray.size();
            abnormalParListSize=Integer.toString(listSize+1);
            // The consId argument is overwritten, so every record written by this method has
            // consultantID "1".
            consId="1";
            String paraFullTextString="";

            // Field values are escaped for JSON strings. The tail "]" and "}" close the
            // array and the outer object, replacing the two characters removed below.
            paraFullTextString="{\n"+"\"subHeadingSerialID\":\""+abnormalParListSize+"\","+"\n"+
                "\"investigationID\":\""+JSONObject.escape(invesID)+"\","+"\n"+"\"investName\":\""+JSONObject.escape(investName)+"\","+"\n"+"\"subHeadingID\":\""+abnormalParListSize+"\","+"\n"+
                "\"subHeadingName\":\""+JSONObject.escape(abnormalParaCode)+"\","+"\n"+"\"paraStart\":\""+JSONObject.escape(startString)+"\","+"\n"+"\"paraEnd\":\""+JSONObject.escape(endString)+"\","+"\n"+
                "\"consultantID\":\""+consId+"\","+"\n"+"\"para\":\""+JSONObject.escape(notes)+"\""+"\n"+"}"+"\n"+"]"+"\n"+"}";
                StringBuilder str = new StringBuilder();
                @SuppressWarnings("UnusedAssignment")
                Scanner inFile1 = null;
                try {
                    // A missing file makes the Scanner throw, which reaches the catch below and
                    // returns without writing anything.
                    inFile1 = new Scanner(dataFile);
                    while(inFile1.hasNext()){
                        // Lines are joined without separators, so the rewritten file loses its
                        // original line breaks, and "]" and "}" on separate lines still end up as
                        // the last two characters.
                        str.append(inFile1.nextLine());
                    }
                    // drop the closing "]}" so the new record can be appended
                    str.deleteCharAt(str.length() - 1);
                    // Relies on the joined text ending in exactly "]}"; for example "...}]}"
                    // becomes "...}". An empty file makes deleteCharAt(-1) throw, which the catch
                    // turns into an early return.
                    str.deleteCharAt(str.length() - 1);

                    // a comma after the entries the file holds already
                    if(listSize>0){
                        str.append(',');
                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                    thisErrorLog.saveErrorLogToRecords("panelAddSubHeading -saveInvestAbnormalPara()-1 "+e1.toString()); //save error in file
                    // the file stays as it is rather than be overwritten by the new record alone
                    return;
                }
                // FileWriter truncates the file and rewrites it completely.
                try(FileWriter file = new FileWriter(dataFile)) {
                    // The old joined text comes first and the new record second, so the record
                    // lands after the last existing entry inside the array.
                    file.write(str.toString()+paraFullTextString);
                    file.flush();
                }
                catch (IOException exception){
                    exception.printStackTrace();
                    thisErrorLog.saveErrorLogToRecords("panelAddSubHeading -saveInvestAbnormalPara()-2 "+exception.toString()); //save error in file
                }
    }

}
