/*
 * Shows a full-screen help panel that loads an HTML help page from a network share and displays it
 * in a read-only text pane inside a scroll pane. The share path is built from the server IP that
 * the database connection object reports. When an in-page link is clicked, the inner listener
 * strips the leading '#' and passes the id to scrollToId, which moves the caret to that element's
 * start.
 */
package ixdeNix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.io.File;
import java.nio.file.Files;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

public class panelHelp extends JPanel {
	
	GlobalFunctions thisGlobalFunction = new GlobalFunctions();
	
	  MySQLConnectionClass sqlConnect = new MySQLConnectionClass();
	
	  JTextPane txtPaneMasterHelp = new JTextPane();
	  
	   JScrollPane scrollPanetxtPaneHelp = new JScrollPane(txtPaneMasterHelp);

	   panelHelp()
	   {
		   
		   
		   JLayeredPane panelMain = new JLayeredPane();
		     
		    Dimension screenSize =
		        Toolkit.getDefaultToolkit().getScreenSize();
		    // Both sizes leave a 50-pixel margin, so a 1920x1080 screen gives 1870x1030.
		    int newWidth = screenSize.width - 50;
		    int newHeight = screenSize.height - 50;
		    this.setPreferredSize(screenSize);
		    this.setFocusable(true);
		    // With a null layout, children appear only where setBounds places them, so panelMain
		    // needs its bounds set below.
		    this.setLayout(null);
		    
		    this.setOpaque(true);
		    setBackground(Color.decode("#00008B"));
		    this.setBorder(BorderFactory.createRaisedBevelBorder());
		    txtPaneMasterHelp.setBounds(5,5,800,600);
		    
		    panelMain.setBounds(5,5,newWidth,newHeight);
		    panelMain.setVisible(true);
		    this.setVisible(true);

		    scrollPanetxtPaneHelp.setPreferredSize(new Dimension(1600, 1400));
		    
		    scrollPanetxtPaneHelp.setBounds(5,5,newWidth,newHeight);
		    
		    
		    GridBagLayout gbLayout2 = new GridBagLayout();
			GridBagConstraints gc2 = new GridBagConstraints();
			
			panelMain.setLayout(gbLayout2);

						
			// ipadx and ipady enlarge the scroll pane beyond its minimum size, so with 1870x1030
			// it gains 1770 pixels of width and 830 of height.
			gc2.ipadx = newWidth-100;
			gc2.gridx = 0;
			gc2.gridy = 0;
			
			gc2.ipady=  newHeight-200;
			gc2.gridwidth = 1;					
			
			gc2.fill = GridBagConstraints.HORIZONTAL;				
			
			panelMain.add(scrollPanetxtPaneHelp,gc2);
			
			this.add(panelMain);

				      
	      txtPaneMasterHelp.setContentType("text/html");
	        
	        
	        // The escaped literal produces a UNC path with two leading backslashes, followed by
	        // the server IP and the share folder.
	        String filePath ="\\\\" + sqlConnect.getServerIP() + "\\Applehealth\\helpNotes.html";

	        File file = new File(filePath);
	        
	        // without the help file on the server the pane stays empty
	        // Returning here also skips adding the link listener and making the pane read-only.
	        if (!Files.exists(file.toPath())) return;
	        
	        
	        // The content type was set to text/html first, so the text is parsed into an
	        // HTMLDocument, which scrollToId depends on.
	        txtPaneMasterHelp.setText(thisGlobalFunction.readHtmlFile(filePath));
	        
	        txtPaneMasterHelp.addHyperlinkListener(new MyHyperlinkListener());

	        // A JEditorPane fires hyperlink events only while it is not editable.
	        txtPaneMasterHelp.setEditable(false);
				   
	   }
	   
	   private class MyHyperlinkListener implements HyperlinkListener {
		    @Override
		    public void hyperlinkUpdate(HyperlinkEvent e) {
		        // Only clicks are handled, and hover enter and exit events are ignored.
		        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
		            // The description is the href text as written, available even when it cannot
		            // form a URL; an in-page link "#id" names the element id.
		            String href = e.getDescription();
		            // For example, "#install" becomes "install", while an href without '#' is
		            // looked up unchanged as an id.
		            if (href.startsWith("#")) href = href.substring(1);
		            System.out.println("href is " + href);
		            scrollToId(href);
		        }
		    }
		}
	   
	   
	   // moves the caret to the element with the given id inside the help page
	   private  void scrollToId(String id){
		    if ((txtPaneMasterHelp.getDocument() instanceof HTMLDocument)){
		        System.out.println("scroll to id inside");
		         
		        HTMLDocument htmlDocument = (HTMLDocument) txtPaneMasterHelp.getDocument();
		        // The lookup is by id attribute and returns null when nothing matches, so unknown
		        // ids leave the caret where it is.
		        Element element = htmlDocument.getElement(id);
		        System.out.println("element  is " + element);
		        if (element!=null){
		            int startOffset = element.getStartOffset();
		            txtPaneMasterHelp.setCaretPosition(startOffset);
		        }


		    }


		}

}
