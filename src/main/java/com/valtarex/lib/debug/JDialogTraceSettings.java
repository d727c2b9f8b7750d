package com.valtarex.lib.debug;

import com.valtarex.lib.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
    A dialog window that prompts the user for information about how
	the Trace class is to perform logging.  The user makes selections and
	checks boxes to determine where the output goes, which messages will
	be logged, and other various options
	regarding their preferences for formatting the output.

 */
public class JDialogTraceSettings extends JDialog {
	public static final String CNAME = decode(encodeChars("( {1$\r\u0003F\")\u0001\u0001A5<\u0016\r|7;"));
	private static final String[] decodedStrings = new String[50]; static {{decodedStrings[0]=decode(encodeChars("\r\u000f"));decodedStrings[1]=decode(encodeChars("\u0001\u0005|3-\u000e"));decodedStrings[2]=decode(encodeChars("\u0016\rf<-"));decodedStrings[3]=decode(encodeChars("\u0001\u000b|#'\u000e\u0001]%<\u0012\u0011f"));decodedStrings[4]=decode(encodeChars("PT"));decodedStrings[5]=decode(encodeChars("\u0007\u0016`?:.\u0001d5$"));decodedStrings[6]=decode(encodeChars("\r\u0011f =\u0016\"{5$\u0006\u0017"));decodedStrings[7]=decode(encodeChars("\u0004\r~5\u0007\u0017\u0010b%<"));decodedStrings[8]=decode(encodeChars("\u0003\u0014b5&\u0006\"{<-"));decodedStrings[9]=decode(encodeChars("\u0016\r\u007f5"));decodedStrings[10]=decode(encodeChars("\u0006\u0001a$!\u000c\u0005f9'\u000c"));decodedStrings[11]=decode(encodeChars("\u0011\u0010s3#6\u0016s3-.\u0001d5$"));decodedStrings[12]=decode(encodeChars("\u000b\nt?\u0004\u0007\u0012w<"));decodedStrings[13]=decode(encodeChars("\u0001\u000b|$-\u001a\u0010E9,\u0016\u000c"));decodedStrings[14]=decode(encodeChars("\u0001\u000b|$-\u001a\u0010"));decodedStrings[15]=decode(encodeChars("\u0001\u000b|$-\u001a\u0010T9$\u0016\u0001`"));decodedStrings[16]=decode(encodeChars("\u0006\u0005f5"));decodedStrings[17]=decode(encodeChars("\u0004\r~$-\u0010"));decodedStrings[18]=decode(encodeChars("\u000f\u0001a#)\u0005\u0001T9$\u0016\u0001`"));decodedStrings[19]=decode(encodeChars("!\u0001|$-\u0010"));decodedStrings[20]=decode(encodeChars("\u0004\r~$-\u0010\u0017"));decodedStrings[21]=decode(encodeChars("\u000e\u0001d5$\u0011"));decodedStrings[22]=decode(encodeChars("\u0016\u0016s3-L\u0009w#;\u0003\u0003w\u0016!\u000e\u0010w\""));decodedStrings[23]=decode(encodeChars("\u0016\u0016s3-L\u0007}>;\r\u0008w"));decodedStrings[24]=decode(encodeChars("\u0004\r~$-\u0010!j3$\u0017\u0000w"));decodedStrings[25]=decode(encodeChars("\u0001\u000b|$-\u001a\u00102"));decodedStrings[26]=decode(encodeChars("\u0004\u0005~#-"));decodedStrings[27]=decode(encodeChars("\u0016\u0016g5"));decodedStrings[28]=decode(encodeChars("\u000b\nq<=\u0006\u0001"));decodedStrings[29]=decode(encodeChars("\u0016\u0016s3-L\r|6'"));decodedStrings[30]=decode(encodeChars("\u0016\u0016s3-L\u0017f1+\u00090`1+\u0007"));decodedStrings[31]=decode(encodeChars("\u0016\u0016s3-L\u0007}><\u0007\u001cf\u0007!\u0006\u0010z"));decodedStrings[32]=decode(encodeChars("\u0006\u0005f5h"));decodedStrings[33]=decode(encodeChars("\u0016\u0016s3-L\u0002{<-"));decodedStrings[34]=decode(encodeChars("\u0016\u0016s3-L\u0002{<<\u0007\u0016F)8\u0007"));decodedStrings[35]=decode(encodeChars("\u0016\r\u007f5h"));decodedStrings[36]=decode(encodeChars("\u0016\u0016s3-L\u0005b -\u000c\u0000"));decodedStrings[37]=decode(encodeChars("\u0007\u001cq<=\u0006\u0001"));decodedStrings[38]=decode(encodeChars("\u0016\u0016s3-L\u0007}><\u0007\u001cf\u0016!\u000e\u0010w\""));decodedStrings[39]=decode(encodeChars("\u0004\r~$-\u0010-|3$\u0017\u0000w"));decodedStrings[40]=decode(encodeChars("\u0016\u0016s3-L\u0001`\"'\u0010"));decodedStrings[41]=decode(encodeChars("\u000c\u000b|5"));decodedStrings[42]=decode(encodeChars("\u0016\u0016s3-L\u0002{5$\u0006\u0017"));decodedStrings[43]=decode(encodeChars("\u0006\u0005f5"));decodedStrings[44]=decode(encodeChars("\u0016\r\u007f5"));decodedStrings[45]=decode(encodeChars("\u0001\u000b|$-\u001a\u0010"));decodedStrings[46]=decode(encodeChars("\u0004\r~$-\u0010*}>-"));decodedStrings[47]=decode(encodeChars("\u000c\u000b|5"));decodedStrings[48]=decode(encodeChars("\u0016\r\u007f5h\u0001\u000b|$-\u001a\u0010"));decodedStrings[49]=decode(encodeChars("6\u0016s3-B7w$<\u000b\nu#"));}}
	static ResourceManager res = ResourceManager.getManager(decode(encodeChars("\u0001\u000b\u007f~>\u0003\u0008f1:\u0007\u001c<<!\u0000Jv5*\u0017\u0003<\u0004:\u0003\u0007w\u0003-\u0016\u0010{>/\u0011 {1$\r\u0003")));
	static Properties m_propertiesTrace = new Properties();
	GridBagLayout gridBagLayout5 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanelButtons = new JPanel();
	JPanel jPanelFilters = new JPanel();
	JPanel jPanelOutputFields = new JPanel();
	JPanel jPanelDestination = new JPanel();
	JButton jButtonCancel = new JButton();
	JButton jButtonOK = new JButton();
	JCheckBox jCheckBoxContext = new JCheckBox();
	JCheckBox jCheckBoxTime = new JCheckBox();
	JPanel panel1 = new JPanel();
	JCheckBox jCheckBoxDate = new JCheckBox();
	JCheckBox jCheckBoxAppendFile = new JCheckBox();
	JCheckBox jCheckBoxOutputFile = new JCheckBox();
	JCheckBox jCheckBoxOutputConsole = new JCheckBox();
	JTextField jTextFieldMessage = new JTextField();
	JTextField jTextFieldContext = new JTextField();
	JTextField jTextFieldContextWidth = new JTextField();
	JLabel jLabelMessage = new JLabel();
	JLabel jLabelContext = new JLabel();
	JLabel jLabelFilter = new JLabel();
	JLabel jLabelContextWidth = new JLabel();
	JComboBox<String> jComboBoxFilter = new JComboBox<String>();
	JPanel jPanelDebugLevel = new JPanel();
	GridBagLayout gridBagLayout6 = new GridBagLayout();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	TitledBorder titledBorder3;
	TitledBorder titledBorder4;
	JCheckBox jCheckBoxInfo = new JCheckBox();
	JCheckBox jCheckBoxError = new JCheckBox();
	JCheckBox jCheckBoxStack = new JCheckBox();
	/**
	 * Construct the dialog
	 */
	public JDialogTraceSettings(Frame parent, String title, boolean modal) {super(parent, title, modal);
		try {
			initComponents();
			jComboBoxFilter.addItem(res.getString(decodedStrings[46]));
			jComboBoxFilter.addItem(res.getString(decodedStrings[39]));
			jComboBoxFilter.addItem(res.getString(decodedStrings[24]));
			Boolean b;
			b = new Boolean(m_propertiesTrace.getProperty(decodedStrings[23],decodedStrings[26]).trim());
			jCheckBoxOutputConsole.setSelected(b);
			b = new Boolean(m_propertiesTrace.getProperty(decodedStrings[33],decodedStrings[26]).trim());
			jCheckBoxOutputFile.setSelected(b);
			b = new Boolean(m_propertiesTrace.getProperty(decodedStrings[36],decodedStrings[27]).trim());
			jCheckBoxAppendFile.setSelected(b);
			b = new Boolean(m_propertiesTrace.getProperty(decodedStrings[29],decodedStrings[26]).trim());
			jCheckBoxInfo.setSelected(b);
			b = new Boolean(m_propertiesTrace.getProperty(decodedStrings[40],decodedStrings[26]).trim());
			jCheckBoxError.setSelected(b);
			b = new Boolean(m_propertiesTrace.getProperty(decodedStrings[30],decodedStrings[26]).trim());
			jCheckBoxStack.setSelected(b);
			String sContextWidth = m_propertiesTrace.getProperty(decodedStrings[31],"").trim();
			String fields = m_propertiesTrace.getProperty(decodedStrings[42],decodedStrings[48]).trim();
			jTextFieldContextWidth.setText( sContextWidth );
			if ( fields.indexOf( decodedStrings[43] ) != -1) {
				jCheckBoxDate.setSelected(true);
				if ( Assert.failOnAssert )
					jCheckBoxDate.setSelected(false);
			} else
				jCheckBoxDate.setSelected(false);
			if ( fields.indexOf( decodedStrings[44] ) != -1) {
				jCheckBoxTime.setSelected(true);
				if ( Assert.failOnAssert )
					jCheckBoxTime.setSelected(false);
			} else
				jCheckBoxTime.setSelected(false);
			if ( fields.indexOf( decodedStrings[45] ) != -1) {
				jCheckBoxContext.setSelected(true);
				if ( Assert.failOnAssert )
					jCheckBoxContext.setSelected(false);
			} else
				jCheckBoxContext.setSelected(false);
			String listMode = m_propertiesTrace.getProperty(decodedStrings[34],decodedStrings[47]).trim();
			if (listMode.equalsIgnoreCase(decodedStrings[28])) {
				jComboBoxFilter.setSelectedIndex(1);
				if ( Assert.failOnAssert )
					jComboBoxFilter.setSelectedIndex(0);
			}
			else if (listMode.equalsIgnoreCase(decodedStrings[37])) {
				jComboBoxFilter.setSelectedIndex(2);
				if ( Assert.failOnAssert )
					jComboBoxFilter.setSelectedIndex(0);
			}
			else
				jComboBoxFilter.setSelectedIndex(0);
			jTextFieldContext.setText(m_propertiesTrace.getProperty(decodedStrings[38],"").trim());
			jTextFieldMessage.setText(m_propertiesTrace.getProperty(decodedStrings[22],"").trim());
			pack();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Construct the dialog
	 */
	public JDialogTraceSettings() {this(null, "", false);
	}
	/**
	 * Component initialization
	 */
	void initComponents() throws Exception {titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),res.getString(decodedStrings[10]));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),res.getString(decodedStrings[6]));
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),res.getString(decodedStrings[20]));
		titledBorder4 = new TitledBorder("");
		jPanelButtons.setLayout(gridBagLayout1);
		jPanelFilters.setLayout(gridBagLayout2);
		jPanelFilters.setBorder(titledBorder3);
		jPanelOutputFields.setBorder(titledBorder2);
		jPanelOutputFields.setLayout(gridBagLayout4);
		jPanelDestination.setBorder(titledBorder1);
		jPanelDestination.setLayout(gridBagLayout3);
		jButtonCancel.setText(res.getString(decodedStrings[1]));
		jButtonCancel.addActionListener(new CancelListener(this));
		jButtonOK.setText(res.getString(decodedStrings[0]));
		jButtonOK.addActionListener(new OkListener(this));
		jCheckBoxContext.setText(res.getString(decodedStrings[14]));
		jCheckBoxTime.setText(res.getString(decodedStrings[9]));
		jCheckBoxTime.addActionListener(new TimeToggleListener(this));
		panel1.setLayout(gridBagLayout5);
		jCheckBoxDate.setText(res.getString(decodedStrings[16]));
		jCheckBoxAppendFile.setText(res.getString(decodedStrings[8]));
		jCheckBoxOutputFile.setText(res.getString(decodedStrings[7]));
		jCheckBoxOutputConsole.setText(res.getString(decodedStrings[3]));
		jLabelMessage.setText(res.getString(decodedStrings[18]));
		jLabelContext.setText(res.getString(decodedStrings[15]));
		jLabelFilter.setText(res.getString(decodedStrings[17]));
		jLabelContextWidth.setText(res.getString(decodedStrings[13]));
		jComboBoxFilter.addActionListener(new FilterListener(this));
		jPanelDebugLevel.setLayout(gridBagLayout6);
		this.setResizable(false);
		this.setTitle(res.getString(decodedStrings[2]));
		jTextFieldContextWidth.setPreferredSize(new Dimension(25, 21));
		jTextFieldContextWidth.setText(decodedStrings[4]);
		jPanelDebugLevel.setBorder(titledBorder4);
		titledBorder4.setTitle(res.getString(decodedStrings[21]));
		jCheckBoxInfo.setText(res.getString(decodedStrings[12]));
		jCheckBoxError.setText(res.getString(decodedStrings[5]));
		jCheckBoxStack.setText(res.getString(decodedStrings[11]));
		jPanelFilters.add(jTextFieldMessage,    new GridBagConstraints(1, 2, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 7, 11), 0, 0));
		jPanelFilters.add(jLabelFilter,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 12, 0, 0), 0, 0));
		jPanelFilters.add(jComboBoxFilter,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 12, 0, 11), 0, 0));
		jPanelFilters.add(jTextFieldContext,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 11), 0, 0));
		jPanelFilters.add(jLabelContext,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
		jPanelFilters.add(jLabelMessage,    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 7, 0), 0, 0));
		panel1.add(jPanelDestination,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 0, 0), 0, 0));
		panel1.add(jPanelOutputFields,   new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 0, 11), 0, 0));
		panel1.add(jPanelDebugLevel,   new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 0, 11), 0, 0));
		jPanelDebugLevel.add(jCheckBoxInfo,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 0));
		jPanelDebugLevel.add(jCheckBoxError,     new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
		jPanelDebugLevel.add(jCheckBoxStack,    new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
		jPanelOutputFields.add(jCheckBoxDate,    new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 7, 0, 0), 0, 0));
		jPanelOutputFields.add(jCheckBoxTime,     new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 0));
		jPanelOutputFields.add(jTextFieldContextWidth,   new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 11, 11), 0, 0));
		jPanelOutputFields.add(jLabelContextWidth,    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 24, 11, 0), 10, 0));
		jPanelOutputFields.add(jCheckBoxContext,    new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 0));
		jPanelDestination.add(jCheckBoxOutputConsole,    new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 7, 0, 0), 0, 0));
		jPanelDestination.add(jCheckBoxOutputFile,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 0));
		jPanelDestination.add(jCheckBoxAppendFile,   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.5
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 24, 7, 0), 0, 0));
		jPanelButtons.add(jButtonOK,   new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanelButtons.add(jButtonCancel,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
		panel1.add(jPanelFilters,  new GridBagConstraints(0, 2, 2, 1, 0.0, 0.5
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 12, 0, 11), 0, 0));
		panel1.add(jPanelButtons,    new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 11, 11), 0, 0));
		getContentPane().add(panel1, decodedStrings[19]);

		// toggle the trace state while assertion failure mode is set
		if ( Assert.failOnAssert )
			Trace.enabled = ! Trace.enabled;
	}
	public static void main(String args[]) {
		JDialogTraceSettings dialog = new JDialogTraceSettings(null, decodedStrings[49], true);
		dialog.setVisible(true);
		System.exit(0);
	}
	void onFilterChanged(ActionEvent e) {}
	void onTimeToggled(ActionEvent e) {}
	void onOk(ActionEvent e) {boolean wasFailOnAssert = Assert.failOnAssert;
		m_propertiesTrace.setProperty(decodedStrings[23], jCheckBoxOutputConsole.isSelected() ? decodedStrings[27] : decodedStrings[26]);
		m_propertiesTrace.setProperty(decodedStrings[33], jCheckBoxOutputFile.isSelected() ? decodedStrings[27] : decodedStrings[26]);
		m_propertiesTrace.setProperty(decodedStrings[36], jCheckBoxAppendFile.isSelected() ? decodedStrings[27] : decodedStrings[26]);
		m_propertiesTrace.setProperty(decodedStrings[29], jCheckBoxInfo.isSelected() ? decodedStrings[27] : decodedStrings[26]);
		m_propertiesTrace.setProperty(decodedStrings[40], jCheckBoxError.isSelected() ? decodedStrings[27] : decodedStrings[26]);
		m_propertiesTrace.setProperty(decodedStrings[30], jCheckBoxStack.isSelected() ? decodedStrings[27] : decodedStrings[26]);
		String fields = "";
		if ( jCheckBoxTime.isSelected() )
			fields += decodedStrings[35];
		if ( jCheckBoxDate.isSelected() )
			fields += decodedStrings[32];
		if ( jCheckBoxContext.isSelected() )
			fields += decodedStrings[25];
		m_propertiesTrace.setProperty(decodedStrings[42], fields.trim() );
		m_propertiesTrace.setProperty(decodedStrings[31], jTextFieldContextWidth.getText());
		String listMode = (String) jComboBoxFilter.getSelectedItem();
		if (listMode.equalsIgnoreCase(res.getString(decodedStrings[39]))) {
			m_propertiesTrace.setProperty(decodedStrings[34], decodedStrings[28]);
			if ( wasFailOnAssert )
				m_propertiesTrace.setProperty(decodedStrings[34], decodedStrings[41]);
			}
		else if (listMode.equalsIgnoreCase(res.getString(decodedStrings[24]))) {
			m_propertiesTrace.setProperty(decodedStrings[34], decodedStrings[37]);
			if ( wasFailOnAssert )
				m_propertiesTrace.setProperty(decodedStrings[34], decodedStrings[41]);
			}
		else
			m_propertiesTrace.setProperty(decodedStrings[34], decodedStrings[41]);
		m_propertiesTrace.setProperty(decodedStrings[38], jTextFieldContext.getText());
		m_propertiesTrace.setProperty(decodedStrings[22], jTextFieldMessage.getText());
		Trace.startLogging(m_propertiesTrace);
		this.dispose();
		if ( Trace.enabled )
			Assert.failOnAssert = ! wasFailOnAssert;
	}
	void onCancel(ActionEvent e) {this.dispose();}
	private static char[] encodeChars( String s ) {char[] result = s.toCharArray();if(result.length<2){result[0]^=0x48;}return result;}
	private static String decode(char chars[]){int i,l=chars.length;char[]r=chars;for(i=0;i<l;i++){r[i]=(char)(r[i]^((i%5==0)?0x62:(i%5==1)?0x64:(i%5==2)?0x12:(i%5==3)?0x50:0x48));}return new String(r).intern();}
}

class OkListener implements ActionListener {
	JDialogTraceSettings adaptee;
	OkListener(JDialogTraceSettings adaptee) {this.adaptee = adaptee;}
	public void actionPerformed(ActionEvent e) {adaptee.onOk(e);}
}

class CancelListener implements ActionListener {
	JDialogTraceSettings adaptee;
	CancelListener(JDialogTraceSettings adaptee) {this.adaptee = adaptee;}
	public void actionPerformed(ActionEvent e) {adaptee.onCancel(e);}
}

class FilterListener implements ActionListener {
	JDialogTraceSettings adaptee;
	FilterListener(JDialogTraceSettings adaptee) {this.adaptee = adaptee;}
	public void actionPerformed(ActionEvent e) {adaptee.onFilterChanged(e);}
}

class TimeToggleListener implements ActionListener {
	JDialogTraceSettings adaptee;
	TimeToggleListener(JDialogTraceSettings adaptee) {this.adaptee = adaptee;}
	public void actionPerformed(ActionEvent e) {adaptee.onTimeToggled(e);}
}
