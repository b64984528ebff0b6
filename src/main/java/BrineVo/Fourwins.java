/*
 * Builds and runs the main window of a four-in-a-row game: menus, a left panel with move buttons
 * and human/computer choices, a right panel with score icon, messages and a display toggle, a top
 * logo strip and the central Spielfeld2 board. main reads optional arguments, then init loads
 * icons and sounds from jar URLs relative to the working directory, creates the Tester and calls
 * initGui, which assembles the panels, applies vier.properties and shows the frame. Moves enter
 * through key, setze, zurueck and vor, which hand them to the board, and start keeps one Spieler
 * worker alive afterwards. Settings are kept as Properties and game progress as a plain-text .dat
 * file written from and read back into feld.lastZug.
 */
package BrineVo;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * All state is held in package-private fields shared by the menu listeners, the panels built in
 * paintRandLinks and paintRandRechts, and the helper objects constructed with this frame; most
 * methods touch Swing components directly.
 */
public class Fourwins extends JFrame
{	
	
	/**
	 * Worker created by start; a new one is made only when none exists yet or the previous one is
	 * no longer alive.
	 */
	Spieler spieler=null;
	/**
	 * Process handle that neuesSpiel and beenden destroy when it is non-null; neuesSpiel also
	 * waits for it to end.
	 */
	Process prozess=null;
	JPanel vierPanel;
	File ordner;
  /**
   * Executable names looked up in the working directory: index 0 enables Stufe 4, index 1 Stufe 5
   * and index 2 Stufe 6 in both computer menus.
   */
  String stufe[]={"vier1.exe","vier2.exe","vier3.exe"};
	/**
	 * Its presence in the working directory enables Stufe 7 for both computers.
	 */
	String stufe7="vierwine.exe";
	/**
	 * main sets it to "wine" when two or more arguments are given, or to the single argument when
	 * exactly one is given; with no arguments it stays empty.
	 */
	String emulator="";  // Emulator fuer den C-Code, z.B. "wine"

  /**
   * File names inside icons.jar, such as "4Logo6.jpg"; both are written to the settings file so
   * they can be reloaded by name.
   */
  String logoDatei,musterDatei;
  File propFile;
  Properties properties;
  /**
   * sound gates every clip and is toggled only through soundAusgabe; pause is toggled by both
   * pause methods and lets key accept input even on a computer's turn.
   */
  boolean sound=true,pause=false;
  JMenuItem pauseItem;
  JMenuItem hintergrundItem,vordergrundItem,vordergrundItem2,gewonnenItem,standardItem;
  JScrollPane scrollerLinks,scrollerRechts;
  /**
   * Button texts for the two colours, produced by setFarbe in upper case and padded with spaces,
   * e.g. "gelb" becomes "   GELB   "; tauschen and spielerAction trim and lower-case them again.
   */
  String farbe1=null,farbe2=null;
  /**
   * Eight colour names in a fixed order; spielerAction steps through it cyclically and
   * erstelleFarbe builds one menu item per entry for each player.
   */
  String[] farben;
  JMenu farbMenu1,farbMenu2,farbMenuFeld;
  /**
   * Directory that testeDataDir accepts only with subfolders 00 to 66; while it is null,
   * useDataDir disables levels 8 to 10 and turns the display off.
   */
  File dataDir;
  /**
   * Read from and written back to the settings file unchanged; it is empty after loading when the
   * key is absent.
   */
  String dataListe;
  JTextField player1a,player2a;
  /**
   * When non-null, a plain colour is used instead of the pattern image; image-setting paths reset
   * it to null and speicherEinstellungen stores its RGB value in place of musterDatei.
   */
  Color musterColor=null;
  AudioClip beendenClip=null,gewonnenClip=null,halloClip=null;
  /**
   * weiss and weissklein always hold player 1's stones and schwarz and schwarzklein player 2's,
   * whatever colour was chosen.
   */
  ImageIcon pfeil=null,hilfepfeil=null,smiley1=null,smiley2=null,smiley3=null,smiley4=null,logo,muster,schwarz=null,weiss=null,schwarzklein=null,weissklein=null;
  JLabel LogoLabel;
  JButton spieler1Button,spieler2Button;
  /**
   * Installed look-and-feels; lafzahl keeps the index of the active one so it can be saved and
   * restored by position.
   */
  UIManager.LookAndFeelInfo[] lookInfo;
  JMenu ansicht,LaF;
  JCheckBox spielBox,commentBox,logoBox;
  int lafzahl;
  JLabel stufenLabel1,stufenLabel2;
  
  JLabel spielstand;
	Tester tester;
	JPanel links, rechts, oben, obenPanel;
  /**
   * Set by main from the first two arguments, or 0 when fewer than two are given or either fails
   * to parse.
   */
  int feld0,feld1;
  Spielfeld2 feld;
    
  JMenuBar menu;    
  JMenu spiel,hilfe,spielStufe1,spielStufe2, einstellungen;
  JMenuItem stufe10c1,stufe9c1,stufe8c1,stufe7c1,stufe6c1,stufe5c1,stufe4c1,stufe3c1,stufe2c1,stufe1c1,stufe0c1,stufeNegativc1;
  JMenuItem stufe10c2,stufe9c2,stufe8c2,stufe7c2,stufe6c2,stufe5c2,stufe4c2,stufe3c2,stufe2c2,stufe1c2,stufe0c2,stufeNegativc2;
  JMenuItem[] musterItem, logoItem;
  JMenuItem tipItem=null,infoItem=null, beenden, neuItem, soundItem, sichernItem, ladenItem, sichern2Item, laden2Item;
  JMenuItem invertiere,tausche,spiegel,vorItem,zurueckItem,datenItem;
  JMenu musterwahl,logowahl;
  JRadioButton anzeigen,ausblenden;

  Toolkit toolkit;
  JLabel message1,message2,anzeigeL1,anzeigeL2,pauseLabel;
  JTextArea messageArea;
	JLabel zugNr, m0,m1;
  JButton neu,zurueck,vor;
	/**
	 * key refuses board input while the side to move is marked as computer; cAction and spAction
	 * refresh these from the radio buttons.
	 */
	boolean isComputer1,isComputer2;
	/**
	 * Level per computer: -1 for pure chance, 0 to 10 otherwise; setStufe keeps the labels in step
	 * with these values.
	 */
	int stufec1,stufec2;
	JRadioButton c1,c2,sp1,sp2;

		
	/**
	 * Runs init on a fresh frame; nothing else happens here after the window is built, as further
	 * work is driven by Swing events and the worker thread.
	 */
	public static void main (String [] args)
	{

		Fourwins vier= new Fourwins();

  	// With two or more arguments the first two are parsed; if the second fails after the first
  	// succeeded, the catch still resets both to 0.
  	if (args.length > 1)
  	{
    	try
    	{
      	vier.feld0=Integer.parseInt(args[0]);
      	vier.feld1=Integer.parseInt(args[1]);
    	}   
   	 catch (NumberFormatException nfe) 
    	{
      	System.err.println("Es muessen zwei Zahlen uebergeben werden");
      	vier.feld0=0;
      	vier.feld1=0; 
    	}
  		vier.emulator="wine";  // mit zwei Argumenten wird der C-Code ueber WINE gestartet
  	}
  	else
  	{  
			if (args.length==1)
				vier.emulator=args[0];
    	vier.feld0=0;
    	vier.feld1=0;
  	}
       
  	// Everything visible is created in init, not in the constructor.
  	vier.init();

	}
	

  /**
   * Order matters: lookInfo must be filled before initGui builds the look-and-feel menu, the
   * default stone icons and colour texts must exist before paintRandLinks creates the colour
   * buttons from them, and the Tester must exist before anything calls refreshAnzeige.
   */
  void init()
  {
    lookInfo=UIManager.getInstalledLookAndFeels();

    // Default starting directory for every file chooser; ladeEinstellungen may replace it with the
    // stored one.
    ordner=new File(System.getProperty("user.dir"));
    // Relative path, so the startup settings are read from the working directory.
    propFile=new File("vier.properties");

  	farben=new String[8];
  	farben[0]="Blau";
  	farben[1]="Gelb";
  	farben[2]="Gr\u00FCn";
  	farben[3]="Lila";
  	farben[4]="Rot";
  	farben[5]="Schwarz";
  	farben[6]="T\u00FCrkis";
  	farben[7]="Weiss";
  
		try
		{
    	// The jar:file: URLs resolve icons.jar and sounds.jar relative to the working directory.
    	// An exception anywhere in this block skips all loads after it, leaving those icons and
    	// clips null; meldung then writes to stderr because messageArea does not exist yet.
    	URL url=new URL("jar:file:icons.jar!/icons/face01.gif");
      
  		smiley1=new ImageIcon(url);
    	url=new URL("jar:file:icons.jar!/icons/face02.gif");
  		smiley2=new ImageIcon(url);
    	url=new URL("jar:file:icons.jar!/icons/face03.gif");
  		smiley3=new ImageIcon(url);
    	url=new URL("jar:file:icons.jar!/icons/face04.gif");
  		smiley4=new ImageIcon(url);
    
    	url=new URL("jar:file:icons.jar!/icons/pfeil.gif");
  		pfeil=new ImageIcon(url);
 
  		// The colour buttons do not exist yet, so these calls only fill the stone icons and farbe1
  		// and farbe2, which paintRandLinks later reads.
  		setFarbe("gelb",1);
  		setFarbe("rot",2);
  
    	url=new URL("jar:file:sounds.jar!/sounds/byebye.wav");
  		beendenClip=Applet.newAudioClip(url);
    	url=new URL("jar:file:sounds.jar!/sounds/excellent.wav");
  		gewonnenClip=Applet.newAudioClip(url);
    	url=new URL("jar:file:sounds.jar!/sounds/hello.wav");
  		halloClip=Applet.newAudioClip(url);
    	            
    	url=new URL("jar:file:icons.jar!/icons/stmHintergrund.png");
  		setIconImage(new ImageIcon(url).getImage());
    }
    catch(Exception e)
      {
				meldung(e.getMessage(),true);
      }

  	// Startup defaults only; ladeEinstellungen, called at the end of initGui, sets pattern and
  	// logo again from the stored settings.
  	setLogo(6);
  	setMuster(1);
    // Replaces the null that setMuster(1) just left, so the plain colour is the state until the
    // settings are applied.
    musterColor=Color.black;

  	// The level labels are created from these values, so they read "Stufe: 0" until stored levels
  	// are applied.
  	stufec1=0;
  	stufec2=0;
		
    toolkit=getToolkit();
    tester=new Tester(this);

		initGui();
  
  }


	/**
	 * Creates menus, panels and the board, then loads settings and shows the frame; settings can
	 * only be applied after every component they touch exists.
	 */
	void initGui()
	{
  	// Sizing comes first because breite and hoehe are read right after: with 900 x 710 each side
  	// panel prefers 900/5-10 = 170 by 710*15/20+10 = 542 pixels.
  	setBounds(60,0,900, 710);
  
  	vierPanel=new JPanel(new BorderLayout());
  
  	int breite=getWidth();
  	int hoehe=getHeight();


  	getContentPane().setLayout(new BorderLayout());
    setTitle("4Wins");

  	ansicht=new JMenu("Ansicht");
  	ansicht.setMnemonic('A');


  	// Each box maps to a zeigan code: Logo to 3 (top strip), Spielpanel to 1 (left panel),
  	// Kommentarpanel to 2 (right panel).
  	spielBox=new JCheckBox("Spielpanel",true);
  	commentBox=new JCheckBox("Kommentarpanel",true);
  	logoBox=new JCheckBox("Logo",true);

  	logoBox.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		if (logoBox.isSelected())
      		zeigan(3,true);
    		else
      		zeigan(3,false);
      }
    });  

    spielBox.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		if (spielBox.isSelected())
      		zeigan(1,true);
    		else
      		zeigan(1,false);
      }
    });  

    commentBox.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		if (commentBox.isSelected())
      		zeigan(2,true);
    		else
      		zeigan(2,false);
      }
    });    
    
	
  	LaF=new JMenu("Look and Feel");
  	LaF.setMnemonic('L');

  	// One item per installed look-and-feel; the copy into the final local index gives each
  	// listener its own position to pass to updateLaF.
  	JMenuItem[] look=new JMenuItem[lookInfo.length];
  	  
    for (int i=0; i< look.length; i++)
    {
      final int index=i;
      
			look[i]=new JMenuItem(lookInfo[i].getName());
			look[i].addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
        updateLaF(index);
      }
    });

    	LaF.add(look[i]);
    }
  	   
  	ansicht.add(logoBox);
  	ansicht.add(spielBox);
  	ansicht.add(commentBox);
  	ansicht.add(LaF);

    invertiere=new JMenuItem("Spieler tauschen");
  	invertiere.setMnemonic('P');
  	// Alt+T swaps the players' positions while Ctrl+T swaps colours; plain T is taken by the tip
  	// item.
  	invertiere.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,KeyEvent.ALT_MASK));
    invertiere.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
        {
        invertieren();
        }
    });

    tausche=new JMenuItem("Farben tauschen");
  	tausche.setMnemonic('T');
  	tausche.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,KeyEvent.CTRL_MASK));
    tausche.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
        {
        tauschen();
        }
    });
    
    spiegel=new JMenuItem("Spielfeld spiegeln");
    spiegel.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
        {
        spiegeln();
        }
    });


    neuItem=new JMenuItem("Neues Spiel");
    // Several items react to keys without modifiers (N here, later V, R, T and P), which is why
    // the name fields bind those letters locally.
    neuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,0));
    neuItem.setMnemonic('N');

    neuItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		neuesSpiel();
      }
    });  

    vorItem=new JMenuItem("Zug vor");
		vorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,0));
    vorItem.setMnemonic('v');

    vorItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		vor();
      }
    });  

    zurueckItem=new JMenuItem("Zug zur\u00FCck");
		zurueckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,0));
    zurueckItem.setMnemonic('r');

    zurueckItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		zurueck();
      }
    });  

    datenItem=new JMenuItem("Datenverzeichnis...");
    datenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,ActionEvent.CTRL_MASK));
    datenItem.setMnemonic('D');

    datenItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
        // The dialog is reopened until setDataDir returns true, which happens when a valid
        // directory is chosen or the dialog is cancelled; an invalid choice shows the error and
        // asks again.
        meldung("",false);
        while (!setDataDir())
          ;
      }
    });  

    soundItem=new JMenuItem("Sound off");
    soundItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.ALT_MASK|ActionEvent.CTRL_MASK));
    soundItem.setMnemonic('o');

    soundItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		soundAusgabe(true);
      }
    });  

    sichernItem=new JMenuItem("Spielstand sichern...");
  	sichernItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.CTRL_MASK));
    sichernItem.setMnemonic('S');

    sichernItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent ae)
    	{
    		// Input and output errors from saving are printed and shown in the message area
    		// instead of reaching the event thread.
    		try{speicherSpielstand();}
    		catch (IOException ioe){ioe.printStackTrace();meldung(ioe.getMessage(),true);}
    	}
    });  

	  sichern2Item=new JMenuItem("Einstellungen sichern...");
  	// Shift+S and Shift+L handle settings; Ctrl+S and Ctrl+L handle the game state.
  	sichern2Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.SHIFT_MASK));
    sichern2Item.setMnemonic('S');

    sichern2Item.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent ae)
    	{
    		speicherEinstellungen();
    	}
    });   	

    ladenItem=new JMenuItem("Spielstand laden...");
  	ladenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK));
    ladenItem.setMnemonic('L');

    ladenItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent ae)
    	{
    		// Any exception is caught here, so a malformed number (NumberFormatException) or an
    		// empty file, where the first readLine gives null, also ends as a message.
    		try{ladeSpielstand();}
    		catch (Exception ioe){ioe.printStackTrace();meldung(ioe.getMessage(),true);}
    	}
    });  

	  laden2Item=new JMenuItem("Einstellungen laden...");
  	laden2Item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.SHIFT_MASK));
    laden2Item.setMnemonic('L');

    laden2Item.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent ae)
    	{
    		ladeEinstellungen();
    	}
    });  

    
    beenden=new JMenuItem("Beenden");
  	beenden.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,ActionEvent.CTRL_MASK));
    beenden.setMnemonic('B');

    beenden.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
        {
    		beenden();
        }
    });  

		musterwahl=new JMenu("Muster \u00E4ndern");
    // Eight pattern items are created without text; their labels are set further down in the order
    // that setMuster uses.
    musterItem=new JMenuItem[8];

		for (int i=0;i<musterItem.length;i++)
   		erstelleMuster(i);


    farbMenu1=new JMenu("Farbe Spieler1");
    farbMenu2=new JMenu("Farbe Spieler2");
      
  	// Every colour gets one item in each player's menu, so both menus list the same eight entries.
  	for (int i=0;i<farben.length;i++)
		{
			erstelleFarbe(farben[i],1);
			erstelleFarbe(farben[i],2);
		}

    farbMenuFeld=new JMenu("Farbe Spielfeld");

		vordergrundItem=new JMenuItem("Vordergrund 1");
		vordergrundItem.addActionListener(new ActionListener()
    {
     	public void actionPerformed(ActionEvent e)
      {
    		setSpielfeldFarbe(1);
      }
    });

		vordergrundItem2=new JMenuItem("Vordergrund 2");
		vordergrundItem2.addActionListener(new ActionListener()
    {
     	public void actionPerformed(ActionEvent e)
      {
    		setSpielfeldFarbe(2);
      }
    });


		hintergrundItem=new JMenuItem("Hintergrund");
		hintergrundItem.addActionListener(new ActionListener()
    {
     	public void actionPerformed(ActionEvent e)
      {
    		setSpielfeldFarbe(0);
      }
    });

    gewonnenItem=new JMenuItem("Gewinnfelder");
		gewonnenItem.addActionListener(new ActionListener()
    {
     	public void actionPerformed(ActionEvent e)
      {
    		setSpielfeldFarbe(3);
      }
    });

    standardItem=new JMenuItem("Standardeinstellung");
		standardItem.addActionListener(new ActionListener()
    {
     	public void actionPerformed(ActionEvent e)
      {
    		setSpielfeldFarbe(4);
      }
    });


    farbMenuFeld.add(hintergrundItem);
    farbMenuFeld.add(vordergrundItem);
    farbMenuFeld.add(vordergrundItem2);
    farbMenuFeld.add(gewonnenItem);
    farbMenuFeld.add(standardItem);

		
		// Position equals setMuster's number: 0 picks a random image, 1 to 6 load 4Muster<n>.jpg,
		// 7 opens a colour chooser.
		musterItem[0].setText("Zufall");
		musterItem[1].setText("grauMuster");
		musterItem[2].setText("Kachel");
		musterItem[3].setText("Kachelklein");
		musterItem[4].setText("Landkarte");
		musterItem[5].setText("Atom");
		musterItem[6].setText("schrill");
		musterItem[7].setText("Farbe");
		
		logowahl=new JMenu("Logo \u00E4ndern");
    // Sixteen logo items: 0 picks a random logo, 1 to 15 load 4Logo<n>.jpg.
    logoItem=new JMenuItem[16];
	    
    for (int i=0;i< logoItem.length;i++)
    	erstelleLogo(i);
	    
				  

    
    // Levels 10 and pure chance are the only ones without a keyboard shortcut; Ctrl plus a digit
    // sets computer 1 and Alt plus a digit computer 2.
    stufe10c1=new JMenuItem("Stufe 10");
    stufe10c2=new JMenuItem("Stufe 10");
  
    stufe9c1=new JMenuItem("Stufe 9");
  	stufe9c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_9,ActionEvent.CTRL_MASK));
    stufe9c2=new JMenuItem("Stufe 9");
  	stufe9c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_9,ActionEvent.ALT_MASK));

  
    stufe8c1=new JMenuItem("Stufe 8");
  	stufe8c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_8,ActionEvent.CTRL_MASK));
    stufe8c2=new JMenuItem("Stufe 8");
  	stufe8c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_8,ActionEvent.ALT_MASK));
                                                
  
    stufe7c1=new JMenuItem("Stufe 7");
		// Stufe 7 is enabled only when its executable exists as a file in the working directory;
		// the item for computer 2 copies the state of computer 1's item.
		File file=new File(stufe7);   
		stufe7c1.setEnabled(file.isFile());		    
  	stufe7c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_7,ActionEvent.CTRL_MASK));
  	
    stufe7c2=new JMenuItem("Stufe 7");
		stufe7c2.setEnabled(stufe7c1.isEnabled());		    
  	stufe7c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_7,ActionEvent.ALT_MASK));
  	
    stufe6c1=new JMenuItem("Stufe 6");
		// The same check per level: stufe[2] gates Stufe 6, stufe[1] Stufe 5 and stufe[0] Stufe 4.
		file=new File(stufe[2]);   
		stufe6c1.setEnabled(file.isFile());		    
  	stufe6c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_6,ActionEvent.CTRL_MASK));
  	
    stufe6c2=new JMenuItem("Stufe 6");
		stufe6c2.setEnabled(stufe6c1.isEnabled());		    
  	stufe6c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_6,ActionEvent.ALT_MASK));
  	
    stufe5c1=new JMenuItem("Stufe 5");
		file=new File(stufe[1]);   
		stufe5c1.setEnabled(file.isFile());		    
  	stufe5c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_5,ActionEvent.CTRL_MASK));
  	
    stufe5c2=new JMenuItem("Stufe 5");
		stufe5c2.setEnabled(stufe5c1.isEnabled());		    
  	stufe5c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_5,ActionEvent.ALT_MASK));
  	
    stufe4c1=new JMenuItem("Stufe 4");
		file=new File(stufe[0]);   
		stufe4c1.setEnabled(file.isFile());		    
  	stufe4c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4,ActionEvent.CTRL_MASK));
  	
    stufe4c2=new JMenuItem("Stufe 4");
		stufe4c2.setEnabled(stufe4c1.isEnabled());		    
  	stufe4c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4,ActionEvent.ALT_MASK));
  	
    stufe3c1=new JMenuItem("Stufe 3");
  	stufe3c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3,ActionEvent.CTRL_MASK));
    stufe3c2=new JMenuItem("Stufe 3");
  	stufe3c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3,ActionEvent.ALT_MASK));
  	
    stufe2c1=new JMenuItem("Stufe 2");
  	stufe2c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2,ActionEvent.CTRL_MASK));
    stufe2c2=new JMenuItem("Stufe 2");
  	stufe2c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2,ActionEvent.ALT_MASK));
  		
    stufe1c1=new JMenuItem("Stufe 1");
  	stufe1c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1,ActionEvent.CTRL_MASK));
    stufe1c2=new JMenuItem("Stufe 1");
  	stufe1c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1,ActionEvent.ALT_MASK));
  		
    stufe0c1=new JMenuItem("Stufe 0");
  	stufe0c1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_0,ActionEvent.CTRL_MASK));    
    stufe0c2=new JMenuItem("Stufe 0");
  	stufe0c2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_0,ActionEvent.ALT_MASK));    
    // This entry passes -1 to setStufe.
    stufeNegativc1=new JMenuItem("reiner Zufall");
    stufeNegativc2=new JMenuItem("reiner Zufall");
  	
		// Each level item calls setStufe with its level and computer number; the pairs differ only
		// in the second argument.
		stufe10c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(10,1);
        }
      });
	
		stufe10c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(10,2);
        }
      });
	
		stufe9c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(9,1);
        }
      });
	
		stufe9c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(9,2);
        }
      });
	
		stufe8c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(8,1);
        }
      });
	
		stufe8c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(8,2);
        }
      });
	
		stufe7c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(7,1);
        }
      });
	
		stufe7c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(7,2);
        }
      });
	
		stufe6c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(6,1);
        }
      });
	
		stufe6c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(6,2);
        }
      });
	
		stufe5c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(5,1);
        }
      });
	
		stufe5c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(5,2);
        }
      });
	
		stufe4c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(4,1);
        }
      });
	
		stufe4c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(4,2);
        }
      });
	
		stufe3c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(3,1);
        }
      });
	
		stufe3c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(3,2);
        }
      });
	
		stufe2c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(2,1);
        }
      });
	
		stufe2c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(2,2);
        }
      });
	
		stufe1c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(1,1);
        }
      });
	
		stufe1c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(1,2);
        }
      });
	
		stufe0c1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(0,1);
        }
      });
	
		stufe0c2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(0,2);
        }
      });
	
		stufeNegativc1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(-1,1);
        }
      });
	
		stufeNegativc2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setStufe(-1,2);
        }
      });
		
    // Tip reacts to plain T, Info to F1 and Pause to plain P.
    tipItem=new JMenuItem("Tip");
    tipItem.setMnemonic('T');
  	tipItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,0));
    tipItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		tip();
      }
    });
    
    infoItem=new JMenuItem("Info ...");
    infoItem.setMnemonic('I');
  	infoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0));
    infoItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		info();
      }
    });

    pauseItem=new JMenuItem("Pause");
    pauseItem.setMnemonic('P');
  	pauseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,0));
    pauseItem.addActionListener(new ActionListener()
    	{
     	public void actionPerformed(ActionEvent e)
      {
    		pause();
      }
    });

  
  	spiel=new JMenu("Spiel");
  	spiel.setMnemonic('S');
    
    hilfe=new JMenu("Hilfe");
  	hilfe.setMnemonic('H');

    hilfe.add(tipItem);
    hilfe.add(infoItem);
    
  	spielStufe1=new JMenu("Computer1");
  	spielStufe1.setMnemonic('1');
  	spielStufe2=new JMenu("Computer2");
  	spielStufe2.setMnemonic('2');


		// Both computer menus list the levels in descending order, ending with pure chance.
		spielStufe1.add(stufe10c1);
		spielStufe2.add(stufe10c2);
  	spielStufe1.add(stufe9c1);
  	spielStufe2.add(stufe9c2);
  	spielStufe1.add(stufe8c1);
  	spielStufe2.add(stufe8c2);
  	spielStufe1.add(stufe7c1);
  	spielStufe2.add(stufe7c2);
  	spielStufe1.add(stufe6c1);
  	spielStufe2.add(stufe6c2);
  	spielStufe1.add(stufe5c1);
  	spielStufe2.add(stufe5c2);
  	spielStufe1.add(stufe4c1);
  	spielStufe2.add(stufe4c2);
  	spielStufe1.add(stufe3c1);
  	spielStufe2.add(stufe3c2);
  	spielStufe1.add(stufe2c1);
  	spielStufe2.add(stufe2c2);
  	spielStufe1.add(stufe1c1);
  	spielStufe2.add(stufe1c2);
  	spielStufe1.add(stufe0c1);
  	spielStufe2.add(stufe0c2);
  	spielStufe1.add(stufeNegativc1);
  	spielStufe2.add(stufeNegativc2);
  	spiel.add(neuItem);
  	spiel.add(vorItem);
  	spiel.add(zurueckItem);
  	spiel.addSeparator();
  	spiel.add(ladenItem);
    spiel.add(sichernItem);
    spiel.add(pauseItem);
    spiel.addSeparator();
  	spiel.add(datenItem);
  	spiel.addSeparator();
    spiel.add(beenden);


    einstellungen=new JMenu("Einstellungen");
    einstellungen.setMnemonic('E');

    einstellungen.add(laden2Item);
    einstellungen.add(sichern2Item);
    einstellungen.addSeparator();
    einstellungen.add(soundItem);
    einstellungen.add(spiegel);
    einstellungen.add(tausche);
    einstellungen.add(invertiere);
    einstellungen.addSeparator();
    einstellungen.add(farbMenu1);
    einstellungen.add(farbMenu2);
    einstellungen.add(farbMenuFeld);
    einstellungen.addSeparator();
    einstellungen.add(logowahl);
    einstellungen.add(musterwahl);
    
  	menu=new JMenuBar();
  	menu.add(spiel);
  	menu.add(spielStufe1);
  	menu.add(spielStufe2);
    menu.add(einstellungen);
  	menu.add(ansicht);
  	menu.add(hilfe);
  	setJMenuBar(menu);
		
  	links = new JPanel();
  	links.setBorder(new EtchedBorder(EtchedBorder.RAISED));
  	links.setBackground(Color.gray);
  	links.setPreferredSize(new Dimension(breite/5 -10, hoehe*15/20+10));
  	scrollerLinks=new JScrollPane(links,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  	vierPanel.add(scrollerLinks, BorderLayout.WEST);

  	// The top strip spans the frame width and a seventh of its height (710/7 = 101); the inner
  	// panel receives half and an eighth of the height, 355 and 88.
  	obenPanel=new ObenMuster(this, getWidth(),getHeight()/7);
  	oben=new ObenPanel(this,getHeight()/2,getHeight()/8);
  	obenPanel.add(oben);
  	vierPanel.add(obenPanel, BorderLayout.NORTH);
  
  	rechts = new JPanel();
  	rechts.setBorder(new EtchedBorder(EtchedBorder.RAISED));
  	rechts.setBackground(Color.gray);
  	rechts.setPreferredSize(new Dimension(breite/5-10, hoehe*15/20+10));
  	scrollerRechts=new JScrollPane(rechts,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  	vierPanel.add(scrollerRechts, BorderLayout.EAST);

  	// The board's own hintergrund colour becomes its component background; ladeEinstellungen may
  	// replace that field later.
  	feld=new Spielfeld2(this);
    feld.setBackground(feld.hintergrund);

  	vierPanel.add(feld, BorderLayout.CENTER);
    // Mouse clicks on the board are handled by ActionMouse, which receives both the board and this
    // frame.
    feld.addMouseListener(new ActionMouse(feld,this));
  
  	// vierPanel must exist here, as the digit keys are registered on it.
  	initKeys();
  	  
  	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);   
  
  	// Both side panels must be built before the settings load, which writes to the name fields,
  	// the level labels and the display radio buttons created in them.
  	paintRandRechts();
  	paintRandLinks();
  
  	getContentPane().add(vierPanel,BorderLayout.CENTER);

  	  	
  	// Loads vier.properties from the working directory; a missing file leaves every default in
  	// place, and useDataDir inside it may disable levels 8 to 10.
  	ladeEinstellungen(propFile);

		// falls Stufen nicht vorhanden sein sollten
		
		if (!stufe10c1.isEnabled())
		{
			if (stufec1==10)
			    stufec1=9;
			if (stufec2==10)
			    stufec2=9;
		}

		if (!stufe9c1.isEnabled())
		{
			if (stufec1==9)
			    stufec1=8;
			if (stufec2==9)
			    stufec2=8;
		}
		if (!stufe8c1.isEnabled())
		{
			if (stufec1==8)
			    stufec1=7;
			if (stufec2==8)
			    stufec2=7;
		}

		if (!stufe7c1.isEnabled())
		{
			if (stufec1==7)
			    stufec1=6;
			if (stufec2==7)
			    stufec2=6;
		}

		if (!stufe6c1.isEnabled())
		{
			if (stufec1==6)
			    stufec1=5;
			if (stufec2==6)
			    stufec2=5;
		}

		if (!stufe5c1.isEnabled())
		{
			if (stufec1==5)
			    stufec1=4;
			if (stufec2==5)
			    stufec2=4;
		}
		
		if (!stufe4c1.isEnabled())
		{
			if (stufec1==4)
			    stufec1=3;
			if (stufec2==4)
			    stufec2=3;
		}
		
  	// Re-applied so the level labels show the possibly lowered values.
  	setStufe(stufec1,1);
  	setStufe(stufec2,2);
  	
  	// The frame only becomes visible after the settings and level corrections have been applied.
  	show();

  	if (sound && halloClip!=null)
    	halloClip.play();

	}
	
  /**
   * Levels 8 to 10 and the Anzeigen button are enabled exactly when a data directory is set.
   * Without one, the display is switched off by a queued click on ausblenden, so its action
   * listener runs as if the user had chosen it.
   */
  void useDataDir()
  {
    boolean wert;
    
    if (dataDir==null)
    {
      wert=false;
      Runnable grafik= new Runnable() 
      {
        public void run()
        {
          ausblenden.doClick(); 
        }
      };
    
      // invokeLater runs the click on the event thread after the current event has finished.
      SwingUtilities.invokeLater(grafik);
    }
    else    
      wert=true;
      
    stufe10c1.setEnabled(wert);
    stufe9c1.setEnabled(wert);
    stufe8c1.setEnabled(wert);
    stufe10c2.setEnabled(wert);
    stufe9c2.setEnabled(wert);
    stufe8c2.setEnabled(wert);

    anzeigen.setEnabled(wert);
  }
  
  /**
   * Returns false only when the user approves a directory that fails testeDataDir; a cancelled
   * dialog returns true and leaves dataDir unchanged. The chooser starts in the parent of the
   * current data directory, in the directory itself if it has no parent, and otherwise in ordner.
   */
  boolean setDataDir()
  {
    JFileChooser chooser;
      
    if(dataDir != null && dataDir.isDirectory()) 
    {
      File parent=dataDir.getParentFile();
      if (parent!=null && parent.isDirectory()) 
        chooser=new JFileChooser ( parent );
      else
        chooser = new JFileChooser(dataDir);
    }
    else
      chooser= new JFileChooser(ordner);
      
    chooser.setDialogTitle("Datenverzeichnis ausw\u00E4hlen");
    chooser.setFileHidingEnabled ( true );
    chooser.setFileSelectionMode ( JFileChooser.DIRECTORIES_ONLY );

    int returnVal=chooser.showOpenDialog(this);      

    if(returnVal == JFileChooser.APPROVE_OPTION) 
    {
      File datei=chooser.getSelectedFile();

      if (testeDataDir(datei))
      {
        dataDir=datei;
        useDataDir();
        meldung("",false);
        return true;
      }
      else
      {
        meldung("Kein g\u00FCltiges Datenverzeichnis.\nEs fehlen die Ordner (00 bis 66) mit den Daten.",true);
        return false;
      }
    }
    else
    {
      meldung("",false);
      return true;
    }
  }  
  
  /**
   * Requires all 49 subdirectories named by two digits from 0 to 6, "00" through "66"; the first
   * missing one is printed to stderr and ends the check with false. A null or non-directory
   * argument also gives false.
   */
  boolean testeDataDir(File dir)
  {
    if (dir!=null && dir.isDirectory())
    {
      for (int i=0; i<7;i++)
      {
        String iText=Integer.toString(i);
      
        for (int j=0; j<7;j++)
        {
          String name=iText+Integer.toString(j);
          
          File verz=new File(dir,name);
          
          if (!verz.isDirectory())
          { 
            System.err.println("Verzeichnis "+verz.getAbsolutePath()+" ist nicht vorhanden !!!");
          
            return false;          
          }
        }
      }

      return true;
    }
    else
      return false;

  }
  
	
	/**
	 * Digits 1 to 7 typed anywhere in the focused window reach MyKeyListener with the digit as
	 * action command; key maps them to columns 0 to 6. getKeyStroke with a char creates key-typed
	 * strokes.
	 */
	void initKeys()
	{
	
		KeyStroke eins = KeyStroke.getKeyStroke('1');
		KeyStroke zwei = KeyStroke.getKeyStroke('2');
		KeyStroke drei = KeyStroke.getKeyStroke('3');
		KeyStroke vier = KeyStroke.getKeyStroke('4');
		KeyStroke fuenf = KeyStroke.getKeyStroke('5');
		KeyStroke sechs = KeyStroke.getKeyStroke('6');
		KeyStroke sieben = KeyStroke.getKeyStroke('7');
    
  	vierPanel.registerKeyboardAction (new MyKeyListener(this), "1", eins,JComponent.WHEN_IN_FOCUSED_WINDOW);
  	vierPanel.registerKeyboardAction (new MyKeyListener(this), "2", zwei,JComponent.WHEN_IN_FOCUSED_WINDOW);
  	vierPanel.registerKeyboardAction (new MyKeyListener(this), "3", drei,JComponent.WHEN_IN_FOCUSED_WINDOW);
  	vierPanel.registerKeyboardAction (new MyKeyListener(this), "4", vier,JComponent.WHEN_IN_FOCUSED_WINDOW);
  	vierPanel.registerKeyboardAction (new MyKeyListener(this), "5", fuenf,JComponent.WHEN_IN_FOCUSED_WINDOW);
  	vierPanel.registerKeyboardAction (new MyKeyListener(this), "6", sechs,JComponent.WHEN_IN_FOCUSED_WINDOW);
  	vierPanel.registerKeyboardAction (new MyKeyListener(this), "7", sieben,JComponent.WHEN_IN_FOCUSED_WINDOW);

    
  }
    
	
	/**
	 * Code 1 toggles the left panel, 2 the right panel and 3 the top strip; adding to a
	 * BorderLayout region replaces whatever was there. Any other code only produces an error
	 * message.
	 */
	public void zeigan(int zahl, boolean anzeigen)
	{
    switch (zahl)
    {
    	case 1: 	if (anzeigen)
              	vierPanel.add(scrollerLinks, BorderLayout.WEST);
              else
              	vierPanel.remove(scrollerLinks);
            	
              	break;
      case 2:   if (anzeigen)
              	vierPanel.add(scrollerRechts, BorderLayout.EAST);
              else
              	vierPanel.remove(scrollerRechts);

              	break;
      case 3:   
	      				if (anzeigen)
      	        	vierPanel.add(obenPanel, BorderLayout.NORTH);
        	      else
          	    	vierPanel.remove(obenPanel);
            	   
           	    	break;
      default :meldung ("Falsche Zahl \u00FCbergeben in Funktion 'zeigan()'\n Wert: "+Integer.toString(zahl),true);         
    }                
  
		// The content pane's children are drawn at once with its current Graphics.
		getContentPane().paintComponents(getContentPane().getGraphics());
	   	
	}
	
	/**
	 * Input is accepted when the side to move is human (amZug()==0 stands for player 1) or while
	 * paused. "1" to "7" become columns 0 to 6 and any other string is ignored; an exception from
	 * placing the stone ends as a message.
	 */
	public void key(String zahl)
	{
  	if ((feld.amZug()==0 && !isComputer1)||(feld.amZug()!=0 && !isComputer2) || pause)
  	{   
  	  try
  	  {   
				if (zahl.equals("1"))
    	   		setze(feld.getGraphics(),0);
							    	   			
    	  	else if (zahl.equals("2"))
    	   		setze(feld.getGraphics(),1);
							    	   			
    	  	else if (zahl.equals("3"))
    	   		setze(feld.getGraphics(),2);
						    					   			
	    	 else if (zahl.equals("4"))
    	   		setze(feld.getGraphics(),3);
							    
  	 	  	else if (zahl.equals("5"))
    	   		setze(feld.getGraphics(),4);
									    	  
  	  		else if (zahl.equals("6"))
    	   		setze(feld.getGraphics(),5);
							    	  			 
	  	  	else if (zahl.equals("7"))
    	   		setze(feld.getGraphics(),6);
  		}
      catch (Exception e){meldung(e.getMessage(),true);}    
    }
    else
      meldung("Ein bisschen Geduld bitte",false);
  }
    
  
  /**
   * Toggles the pause. Resuming restores the cursor, clears the message and calls start so a
   * worker thread exists again; pausing shows a wait cursor and a beeping message.
   */
  public void pause()
  {
  	if (pause)
    {
     	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      meldung("",false);
      pauseItem.setText("Pause");
      pause=false;
      start();
    }
    else
    {
    	setCursor(new Cursor(Cursor.WAIT_CURSOR));
      meldung("Das Spiel ist unterbrochen\n\n'p' dr\u00FCcken zum Weiterspielen",true);
      pauseItem.setText("Fortsetzen");
      pause=true;
    }
  
  	
    pauseLabel.setEnabled(pause);
  }   

  /**
   * Acts only when p differs from the current state, so pause(true) while paused changes nothing;
   * pausing here shows the message without a beep. The label is refreshed in every case.
   */
  public void pause(boolean p)
  {
		// Equivalent to p != pause.
		if (!p && pause||p&& !pause)
		{
  		if (pause)
    	{
      	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      	meldung("",false);
      	pauseItem.setText("Pause");
      	pause=false;
      	start();
    	}
    	else
    	{
    		setCursor(new Cursor(Cursor.WAIT_CURSOR));
      	meldung("Das Spiel ist unterbrochen\n\n'p' dr\u00FCcken zum Weiterspielen",false);
      	pauseItem.setText("Fortsetzen");
      	pause=true;
    	}
  	}
  	pauseLabel.setEnabled(pause);

  }   

  
	/**
	 * Rewrites every recorded position from row 0 to zugNr with Tools.invertiere, loads the
	 * position of row zugNr onto the board and starts the worker. Only the first two entries of
	 * each row change; the third, the arrow column, stays.
	 */
	void invertieren()
	{
  	int n[]=new int[2];
  
  	for (int i=0; i<=feld.zugNr; i++)
  	{
    	n[0]=feld.lastZug[i][0];
    	n[1]=feld.lastZug[i][1];

    	n=Tools.invertiere(n);
    	feld.lastZug[i][0]=n[0];
    	feld.lastZug[i][1]=n[1];
  	}

  	feld.setStellung(feld.lastZug[feld.zugNr][0],feld.lastZug[feld.zugNr][1]);      
 	
  	feld.repaint();
  	start();
	}

	
	/**
	 * Both names are read before either call, because setFarbe overwrites farbe1 and farbe2. The
	 * padded upper-case texts can be passed back in since setFarbe trims and lower-cases them.
	 */
	void tauschen()
	{
  	String farbeneu1=farbe1;
  	String farbeneu2=farbe2;
  
  	setFarbe(farbeneu1,2);
  	setFarbe(farbeneu2,1);
	}

  /**
   * Mirrors all 43 rows, not only those up to zugNr: each position goes through Tools.spiegel and
   * the arrow column c becomes 6-c, as does the board's current arrow. The marked cells are
   * mirrored in the same way, up to their -1 end marker.
   */
  void spiegeln()
  {
    int[] n=new int[2];
    
    for (int i=0; i<43;i++)
    {
      n[0]=feld.lastZug[i][0];
      n[1]=feld.lastZug[i][1];
      
      n=Tools.spiegel(n);

      feld.lastZug[i][0]=n[0];
      feld.lastZug[i][1]=n[1];
      feld.lastZug[i][2]=6-feld.lastZug[i][2];
    
    }

 		feld.setPfeilfeld(6-feld.Pfeilfeld);

    feld.setStellung(feld.lastZug[feld.zugNr][0],feld.lastZug[feld.zugNr][1]);      

   	for (int i=0;feld.feldRot[i]!=-1;i++)
			feld.feldRot[i]+=(2*(3-(feld.feldRot[i]%7)));
    
  	repaint();
	}
	
	
  /**
   * Plays the goodbye clip and waits about two seconds so it can be heard before the process ends,
   * destroys the external process if any, then exits the VM.
   */
  void beenden()
  {
  	if (beendenClip!=null && sound)
    {
			beendenClip.play();
      Date zeit=new Date();

      long anfangsZeit=zeit.getTime();

      // Busy wait: a new Date is created on each pass until 2000 ms have elapsed.
      while (zeit.getTime()< anfangsZeit+2000)
        zeit=new Date();
    }
    else if (sound)
      System.err.println("Fehler: beendenClip existiert nicht");
      
		if (prozess!=null)
			prozess.destroy();

    System.exit(0);
  }


  /**
   * The listener captures zahl, so each item calls setMuster with its own index; the item gets its
   * label later in initGui.
   */
  void erstelleMuster(int zahl)
  {
    JMenuItem muster=new JMenuItem();
    muster.addActionListener (new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setMuster(zahl); 
        }
      });

    musterwahl.add(muster);
    musterItem[zahl]=muster;
  }

  /**
   * Numbers other than 1 and 2 are ignored; the captured colour name and player are passed to
   * setFarbe on click.
   */
  void erstelleFarbe(String farbe, int spieler)
  {
    if (spieler<1 || spieler>2)
      return;

    JMenuItem farbmenu=new JMenuItem(farbe);
    farbmenu.addActionListener (new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setFarbe(farbe,spieler); 
        }
      });    

    if (spieler==1)
      farbMenu1.add(farbmenu);
    else
      farbMenu2.add(farbmenu);

  }
  
  /**
   * Item 0 is labelled "Zufall", every other one "Logo <n>"; each passes its own index to setLogo.
   */
  void erstelleLogo(int zahl)
  {
    JMenuItem logo;
    
    if (zahl==0)
      logo=new JMenuItem("Zufall");
    else
      logo=new JMenuItem("Logo "+zahl);
      
    logo.addActionListener (new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          setLogo(zahl); 
        }
      });

    logowahl.add(logo);
    logoItem[zahl]=logo;
  }


  /**
   * 0 draws a random pattern from 1 to 5, since Math.random()*5 is below 5 and the cast truncates.
   * Numbers below 7 load 4Muster<n>.jpg and drop any plain colour; 7 opens a colour chooser, where
   * cancelling returns null and keeps the old colour; larger numbers do nothing.
   */
  void setMuster(int nummer)
  {
    if (nummer==0)
      nummer=(int)(Math.random()*5)+1;

	  if (nummer<7)
		{
			musterColor=null;

      musterDatei="4Muster"+nummer+".jpg";

    	try
    	{
      	URL url=new URL("jar:file:icons.jar!/icons/"+musterDatei);

        muster=new ImageIcon(url);      
	    	repaint();
      }

			catch(Exception e)
			{
				meldung(e.getMessage(),true);
  		}

  		
    }
    else if (nummer==7)
    {
      Color color=JColorChooser.showDialog (this,"W\u00E4hle die Farbe f\u00FCr den Hintergrund",Color.black);    
      if (color!=null)
        musterColor=color;
  
      repaint();
    }    
    
  }
  
  /**
   * Used when restoring settings: a non-null colour wins and the file is ignored; otherwise the
   * named image is loaded from icons.jar. With both null, a message is shown and a random pattern
   * is chosen first.
   */
  void setMuster(Color musterColor,String musterDatei)
  {
    if (musterColor==null)
    {
      if (musterDatei==null)
      {
        meldung("Kein Muster gefunden",true);
        setMuster(0);
      }
      
      this.musterDatei=musterDatei;
      this.musterColor=null;

      try
    	{
      	URL url=new URL("jar:file:icons.jar!/icons/"+musterDatei);

        muster=new ImageIcon(url);      
      }
	
			catch(Exception e)
			{
				meldung(e.getMessage(),true);
  		}
    }
    else
      this.musterColor=musterColor;
      
    repaint();
	}



  /**
   * 0 draws a random logo from 1 to 15 (Math.random()*15 truncates to 0 to 14, plus 1); other
   * numbers are used as they are in the file name.
   */
  void setLogo(int nummer)
  {
    if (nummer==0)
      nummer=(int)(Math.random()*15)+1;

    logoDatei="4Logo"+nummer+".jpg";

    	try
    	{
      	URL url=new URL("jar:file:icons.jar!/icons/"+logoDatei);

        logo=new ImageIcon(url);      
	    	repaint();
      }
	
			catch(Exception e)
			{
				meldung(e.getMessage(),true);
  		}
    }

  /**
   * Takes a stored file name such as "4Logo6.jpg" directly; load errors are caught here and shown,
   * so they do not reach the caller.
   */
  void setLogo(String logoDatei)
  {
    this.logoDatei=logoDatei;

    try
    {
      URL url=new URL("jar:file:icons.jar!/icons/"+logoDatei);

      logo=new ImageIcon(url);      
      repaint();
    }
	
    catch(Exception e)
    {
			meldung(e.getMessage(),true);
  	}
    
  }


  /**
   * An index outside lookInfo is turned into an exception and reported like a failed switch,
   * leaving lafzahl unchanged. The side scroll panes are updated on their own as well, so they
   * take the new look even when zeigan has removed them from the frame.
   */
  void updateLaF(int zahl)
  {
    try
    {
      if (zahl<0 || zahl>=lookInfo.length)
        throw new Exception("Zahl ausserhalb von Wertebereich: "+zahl);

      UIManager.setLookAndFeel(lookInfo[zahl].getClassName());

      SwingUtilities.updateComponentTreeUI(this);
      SwingUtilities.updateComponentTreeUI(scrollerLinks);
      SwingUtilities.updateComponentTreeUI(scrollerRechts);
      lafzahl=zahl;
      // The message area is set to the header label's colours so it matches the new look.
      messageArea.setForeground(message1.getForeground());
      messageArea.setBackground(message1.getBackground());
    }
    catch(Exception e)
    {
      meldung("Look and Feel konnte nicht gesetzt werden:\n\n"+e.getMessage(),true);
    }    
  }
 
 /**
  * 0 sets the background, 1 and 2 the two foreground colours, 3 the colour that marks a four, and
  * 4 restores all four defaults without a dialog. Cancelling a chooser returns null and leaves
  * that colour unchanged.
  */
 void setSpielfeldFarbe(int zahl)
 {
    if (zahl==4)
    {
      feld.hintergrund=new Color(195,195,215);
      feld.vordergrund=Color.blue;
      feld.vordergrund2=Color.blue;
      feld.gewonnenFarbe=new Color(0,155,0);
    }
    else
    {
      Color color;

      switch (zahl)
      {
        case 0:     color=JColorChooser.showDialog (this,"W\u00E4hle die Hintergrundfarbe",feld.hintergrund);
                    if (color!=null)
                      feld.hintergrund=color;
                    break;
        case 1:     color=JColorChooser.showDialog (this,"W\u00E4hle die 1.Vordergrundfarbe",feld.vordergrund);
                    if (color!=null)
                      feld.vordergrund=color;
                    break;
        case 2:     color=JColorChooser.showDialog (this,"W\u00E4hle die 2.Vordergrundfarbe",feld.vordergrund2);
                    if (color!=null)
                      feld.vordergrund2=color;
                    break;
        case 3:     color=JColorChooser.showDialog (this,"W\u00E4hle die Farbe zur Markierung der Vierer",feld.gewonnenFarbe);
                    if (color!=null)
                      feld.gewonnenFarbe=color;
                    break;

        default:    meldung("ung\u00FCltige Zahl in 'setSpielfeldFarbe' \u00FCbergeben: "+zahl,true);
    
      }
    }

    repaint();  
 }
  
  void setFarbe(String farbe,int spieler)
  {
    String tmp=farbe.trim().toLowerCase();
    
    int position=tmp.indexOf("\u00FC");
    
    if (position>-1)
      tmp=tmp.substring(0,position)+"ue"+tmp.substring(position+1);

    if (spieler==1)
    {
    	try
    	{
      	URL url=new URL("jar:file:icons.jar!/icons/"+tmp+".png");

	  		weiss=new ImageIcon(url);
	  		
	  		// ImageIcon reports width -1 when the image could not be loaded, which triggers the
	  		// GIF fallback.
	  		if (weiss.getIconWidth()==-1)
	  		{
	      	url=new URL("jar:file:icons.jar!/icons/"+tmp+".gif");
	  			weiss=new ImageIcon(url);
	  		}

        url=new URL("jar:file:icons.jar!/icons/"+tmp+"klein.png");
  
        weissklein=new ImageIcon(url);
				if (weissklein.getIconWidth()==-1)
				{
	      	url=new URL("jar:file:icons.jar!/icons/"+tmp+"klein.gif");
        	weissklein=new ImageIcon(url);
        }
      }
	
			catch(Exception e)
			{
				meldung(e.getMessage(),true);
  		}

  	}
  	else if (spieler==2)
  	{
    	try
    	{
      	URL url=new URL("jar:file:icons.jar!/icons/"+tmp+".png");
	
			  schwarz=new ImageIcon(url);      

				if (schwarz.getIconWidth()==-1)
				{
      		url=new URL("jar:file:icons.jar!/icons/"+tmp+".gif");
	  			schwarz=new ImageIcon(url);
	  		}
	  		
        url=new URL("jar:file:icons.jar!/icons/"+tmp+"klein.png");
  
        schwarzklein=new ImageIcon(url);      
				if (schwarzklein.getIconWidth()==-1)
				{
	      	url=new URL("jar:file:icons.jar!/icons/"+tmp+"klein.gif");
        	schwarzklein=new ImageIcon(url);
        }
        
      }
	
			catch(Exception e)
			{
				meldung(e.getMessage(),true);
  		}
    }
    else
    {
      meldung("Falsche Spielernummer \u00FCbergeben\nsetFarbe: "+spieler,true);
    }
    
    
    // Reverses the umlaut replacement so the button shows the original spelling.
    position=tmp.indexOf("ue");
    
    if (position>-1)
      tmp=tmp.substring(0,position)+"\u00FC"+tmp.substring(position+2);

    for(int i=7-tmp.length();i>0;i--)
    {
      tmp=" "+tmp;
      tmp=tmp+" ";
    }
    
    tmp=tmp.toUpperCase();

    if (spieler==1)
    {
      // The buttons are still null when init sets the startup colours; only the icons and farbe1
      // are kept then.
      if (spieler1Button!=null)
      {
      	spieler1Button.setIcon(weissklein);
      	spieler1Button.setText(tmp);
      }

      farbe1=tmp;
    }
    else
    {
      if (spieler2Button!=null)
      {
        spieler2Button.setIcon(schwarzklein);
        spieler2Button.setText(tmp);
      }
    
      farbe2=tmp;
    }
    
    // Both checks are needed because setFarbe also runs before initGui has created the board and
    // the left panel.
    if (feld!=null)
      feld.repaint();

    if (links!=null)
      links.repaint();
  }
  
  
  
  /**
   * 1 to 4 select a smiley for the score label; zurueck and neuesSpiel use 2. Other numbers only
   * produce a message.
   */
  void setIcon(int zahl)
  {
    switch(zahl)
    {
			case 1: spielstand.setIcon(smiley1);break;
			case 2: spielstand.setIcon(smiley2);break;
			case 3: spielstand.setIcon(smiley3);break;
			case 4: spielstand.setIcon(smiley4);break;
			default: meldung("Iconnummer "+zahl+" nicht vorhanden",true);

    }
  }
  
  
	/**
	 * Every window event triggers a repaint; closing goes through beenden, so the goodbye clip
	 * plays and the external process is destroyed before exit.
	 */
	public void processWindowEvent(WindowEvent e)
	{
	  repaint();
	  if (e.getID() == WindowEvent.WINDOW_CLOSING)
			beenden();

	}


	/**
	 * No range check on the level; any player number other than 1 updates computer 2.
	 */
	void setStufe( int stufe, int spieler)
	{                        
		if (spieler==1)
		{
			stufec1=stufe;
			stufenLabel1.setText("Stufe: "+stufe);
	   }
		else
		{
			stufec2=stufe;
			stufenLabel2.setText("Stufe: "+stufe);
  	}
	}

	 	 	
	/**
	 * Sizes derive from the right panel's preferred size, 170 x 542: the message panel gets 136 x
	 * 225 and the display panel 136 x 135. The vertical gap is five times FlowLayout's default.
	 */
	public void paintRandRechts()
	{
  	int breite,hoehe;
  	breite=rechts.getPreferredSize().width;
  	hoehe=rechts.getPreferredSize().height;
  
	  FlowLayout rechtsLayout=new FlowLayout();
	  FlowLayout kleinLayout=new FlowLayout();
  
  	int vrAbstand=rechtsLayout.getVgap();
   
	  rechtsLayout.setVgap(5*vrAbstand);   
	  kleinLayout.setVgap(vrAbstand);   

  	spielstand=new JLabel("Spielstand",smiley2,SwingConstants.CENTER);
  	Font spielFont=spielstand.getFont();
  	// The score label uses 1.5 times the default font size, e.g. 12 becomes 18 by integer
  	// arithmetic.
  	spielstand.setFont(new Font(spielFont.getName(),spielFont.getStyle(),spielFont.getSize()*3/2));
    spielstand.setIconTextGap(6);
    spielstand.setOpaque(false);
    
  	message1=new JLabel("Meldungen /");
  	message2=new JLabel("Kommentare");
    message1.setHorizontalAlignment(SwingConstants.CENTER);
    message2.setHorizontalAlignment(SwingConstants.CENTER);  	
  	messageArea=new JTextArea();
		messageArea.setEditable(false);
		messageArea.setAlignmentX(JTextArea.CENTER_ALIGNMENT);
		messageArea.setLineWrap(true);
		messageArea.setWrapStyleWord(true);
	
  	anzeigeL1=new JLabel("");
  	anzeigeL2=new JLabel("");
  
  	pauseLabel=new JLabel("P A U S E");
  	pauseLabel.setForeground(new Color(200,0,0));
  	Font tmp=pauseLabel.getFont();
  	tmp=tmp.deriveFont(Font.BOLD,(float)(tmp.getSize()*1.3));
  	pauseLabel.setFont(tmp);
  	pauseLabel.setEnabled(pause);
  		
  	ausblenden= new JRadioButton("Ausblenden",false);
  	anzeigen= new JRadioButton("Anzeigen",true);  
   

  	// Each radio button gets its own AnzeigeAction instance; the ButtonGroup below keeps exactly
  	// one selected.
  	ausblenden.addActionListener(new AnzeigeAction(this));
  	
  	anzeigen.addActionListener(new AnzeigeAction(this));

  	ButtonGroup anzeige=new ButtonGroup();
  	anzeige.add(ausblenden);
  	anzeige.add(anzeigen);
	  	
  	rechts.setLayout(rechtsLayout);

  	JPanel messagePanel=new JPanel();
  	messagePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
  	messagePanel.setBackground(Color.white);
  	messagePanel.setLayout(new BorderLayout());
  	JPanel header=new JPanel(new BorderLayout());
  	header.add(message1,BorderLayout.NORTH);
  	header.add(message2,BorderLayout.SOUTH);
  	header.setBorder(new EmptyBorder(5,6,5,0));
  	messagePanel.add(header,BorderLayout.NORTH);
  	messagePanel.add(new JScrollPane(messageArea),BorderLayout.CENTER);

  	messagePanel.setPreferredSize(new Dimension(breite*4/5,hoehe*5/12));
  
  	JPanel anzeigenPanel=new JPanel();
  	anzeigenPanel.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED),new EmptyBorder(9,0,9,0)));
  
  	anzeigenPanel.setLayout(new BorderLayout());
  	anzeigenPanel.setPreferredSize(new Dimension(breite*4/5,hoehe/4));

  	JPanel anzeigenPanel2=new JPanel(new GridLayout(0,1));
    anzeigenPanel2.setBorder(new EmptyBorder(0,15,7,0));
  	JPanel anzeigenPanel3=new JPanel(new GridLayout(0,1));
  	
		anzeigeL1.setHorizontalAlignment(SwingConstants.CENTER);
		anzeigeL2.setHorizontalAlignment(SwingConstants.CENTER);
  	anzeigenPanel3.add(anzeigeL1);
  	anzeigenPanel3.add(anzeigeL2);
        
  	anzeigenPanel2.add(anzeigen);
  	anzeigenPanel2.add(ausblenden);
  	
  	anzeigenPanel.add(anzeigenPanel2,BorderLayout.NORTH);
  	anzeigenPanel.add(anzeigenPanel3,BorderLayout.CENTER);

  	// Labels, text area and message panel take the display panel's colours so the block looks
  	// uniform; updateLaF later copies message1's colours again.
  	message1.setBackground(anzeigenPanel.getBackground());
  	message1.setForeground(anzeigenPanel.getForeground());
  	message2.setBackground(anzeigenPanel.getBackground());
  	message2.setForeground(anzeigenPanel.getForeground());
  	messageArea.setBackground(anzeigenPanel.getBackground());
  	messageArea.setForeground(anzeigenPanel.getForeground());
  	messagePanel.setBackground(anzeigenPanel.getBackground());
  	messagePanel.setForeground(anzeigenPanel.getForeground());

  	
  	rechts.add(spielstand);
  	rechts.add(anzeigenPanel);
  	rechts.add(pauseLabel);
  	rechts.add(messagePanel);
  
	}
	 
	 	  
	/**
	 * Clears the message, drops a stone into the given column through the board, then calls start
	 * so a worker exists to continue the game.
	 */
	void setze(Graphics g,int spalte) throws Exception
	{
		meldung("",false);
		feld.setze(g,spalte,true);
		start();
	}


	/**
	 * Same flow as the column variant, but the board is given coordinates.
	 */
	void setze(int x,int y)
	{
		meldung("",false);
		feld.setze(x,y);
		start();
	}


	/**
	 * Clears the marked-cell list to -1 before loading the position, since spiegeln stops at the
	 * first -1.
	 */
	void setzeStellung(int m0, int m1)
	{
    for(int i=0;i<feld.feldRot.length;i++)
      feld.feldRot[i]=-1;
  
		feld.setStellung(m0,m1);
	}


	/**
	 * Clears highlights, labels and the smiley, then chooses how many half-moves to take back.
	 * While paused, between two humans, or when a computer is to move, it is one. With two
	 * computers the game is paused first. When a human is to move against a computer, it is two,
	 * so the computer's reply and the human's last move are both undone.
	 */
	void zurueck()
	{
    for(int i=0;i<feld.feldRot.length;i++)
      feld.feldRot[i]=-1;
  
    anzeigeL1.setText("");
    anzeigeL2.setText("");

  	setIcon(2);
  
  	if (pause)
    	feld.zugZurueck(1);
  	else if (isComputer1 && isComputer2)
  	{
    	pause(true);
    	feld.zugZurueck(1);
  	}
  	else if (!isComputer1 && !isComputer2)
    	feld.zugZurueck(1);
  	else if ((feld.amZug()==0&&isComputer2)||(feld.amZug()!=0&&isComputer1))
    	feld.zugZurueck(2);
  	else
    	feld.zugZurueck(1);
	}


	/**
	 * Loads readmeBrineVo.html from the working directory into an Info window; any failure becomes
	 * a message.
	 */
	void info()
	{
    try
    {
      new Info(this,new URL("file:readmeBrineVo.html"));
    } 
    catch (Exception e)
    {
      meldung("Hilfe nicht verf\u00FCgbar\nDatei readmeBrineVo.html kann nicht geladen werden",true);
    }  
	}    


	/**
	 * Does nothing but warn once the game is decided. For each column where Tools.getSpalte gives
	 * less than 6, an immediately winning move gets an arrow with -1; otherwise the move is
	 * applied and the arrow shows the result of Tools.pruefDatei with depth argument 10.
	 */
	void tip()
	{
  	if (feld.gewonnen)
	  {                      
      meldung("Das Spiel ist bereits entschieden",true);
    
    	return;
    }
    
   	try
	  {
  		for(int i=0;i<7;i++)
      {
        if (Tools.getSpalte(feld.stellung,i)<6)
        {          
					// Each column gets a fresh copy of the two position values, so whatever
					// Tools.setze does to m never reaches feld.stellung or the next column.
					int[] m=new int[2];   
    			m[0]=feld.stellung[0];
		    	m[1]=feld.stellung[1];
       		      
        	if (Tools.gewinnt(m,i))
          	feld.maleTipPfeil(feld.getGraphics(),i,-1);
        	else
      		{
        		Tools.setze(m,i);
        		feld.maleTipPfeil(feld.getGraphics(),i,Tools.pruefDatei(this,m,10));
      		}
				}
      }
    }                             
    catch(Exception e){meldung(e.getMessage(),true);}
    
	}


	/**
	 * Replaces the whole message text, so an empty string clears it. Before messageArea exists,
	 * the text goes to stderr and no beep sounds.
	 */
	void meldung(String meldung,boolean beep)
	{
  	if (messageArea!=null)
  	{
    	messageArea.setText(meldung);
    	
    	if (beep)
      	toolkit.beep();
  	}
  	else
    	System.err.println(meldung);
	}
	
	
  /**
   * Clears highlights and evaluation labels before the board steps forward, as zurueck does.
   */
  void vor()
  {
    for(int i=0;i<feld.feldRot.length;i++)
      feld.feldRot[i]=-1;
  
    anzeigeL1.setText("");
    anzeigeL2.setText("");

  	feld.zugVor();
  }


  
	/**
	 * Ends any running external process and waits for it before resetting, then zeroes all 43
	 * rows. Row 0 gets arrow column 3, the middle one, and the position, smiley, win flag and
	 * message are reset. The worker is started last, so a computer that moves first can begin.
	 */
	void neuesSpiel()
	{
    if (prozess!=null)
    {
    	prozess.destroy();
    		
    	try   
    	{
      	prozess.waitFor();    	
    	}
    	catch (Exception e)
    	{
      	meldung(e.getMessage(),true);
    	}
    	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));    	
    }

  	for(int i=0;i<43;i++)     
    {
      feld.lastZug[i][0]=0;
      feld.lastZug[i][1]=0;
      feld.lastZug[i][2]=0;
    }

    feld.lastZug[0][2]=3;                
    feld.setPfeilfeld(3);
    anzeigeL1.setText("");
    anzeigeL2.setText("");
    setzeStellung(0,0);

		setIcon(2);
		feld.gewonnen=false;
		meldung("",false);

		start();
	}


	/**
	 * Toggles sound; the menu text always names the opposite action. With meldung true, switching
	 * off is reported silently and switching on with a beep.
	 */
	void soundAusgabe(boolean meldung)
	{
  	if (sound)
    {    
    	sound=false;
      soundItem.setText("Sound on");
      
      if (meldung)
      	meldung("Sound wurde ausgeschaltet",false);
    }
  	else
    {
    	sound=true;
      soundItem.setText("Sound off");
      
      if (meldung)
        meldung("Sound wurde eingeschaltet",true);      
    
    }
  
	}
	
	/**
	 * Builds the left panel: move buttons, one block per player with human/computer choice, name,
	 * colour button and level label, and a block with move count and the two internal position
	 * values. The starting setup is a human player 1 against computer 2.
	 */
	public void paintRandLinks()

	{
  	int breite=links.getPreferredSize().width;
  	int hoehe=links.getPreferredSize().height;
  
  	neu=new JButton("Neues Spiel");
  	neu.setMnemonic('N');
  	neu.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        neuesSpiel();
      }
    });

    zurueck=new JButton("Zug zur\u00FCck");
  	zurueck.setMnemonic('R');
  	zurueck.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
       {
        zurueck();
       }
    });

    vor=new JButton("Zug vor");
  	vor.setMnemonic('V');
   	vor.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
       {
        vor();
       }
    });
    
  	JPanel spieler1=new JPanel();
  	// Each player block prefers 136 x 180 pixels (542/3).
  	spieler1.setPreferredSize(new Dimension(breite*4/5, hoehe/3));

  	JPanel panel1a=new JPanel();
  	JPanel panel1b=new JPanel();
  
  	sp1=new JRadioButton();
  	c1=new JRadioButton();
  	// cAction and spAction do the same thing: they read c1 or c2 and update the flag and label, so
  	// it does not matter which of the pair's buttons calls which.
  	c1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cAction(1);
      }
    });

    sp1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        spAction(1);
      }
    });
  
  	isComputer1=false;
  	sp1.setSelected(true);
  
  	player1a=new JTextField("Name",8);

  	player1a.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        playerAction(1);
      } 
    });
    
  	// Focus selects the whole name so typing replaces it; losing focus clears the selection.
  	player1a.addFocusListener(new FocusListener()
  	{
      public void focusGained(FocusEvent e)
      {
        player1a.selectAll();
      }
      public void focusLost(FocusEvent e)
      {
       player1a.select(0,0);
      }
    });
    
  	// A fixed, read-only caption for the computer choice.
  	JTextField player1b=new JTextField("Computer1",8);
  	    	
  	stufenLabel1=new JLabel("Stufe: "+stufec1);
		stufenLabel1.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		stufenLabel1.setEnabled(c1.isSelected());

  	player1b.setEditable(false);
  
  	ButtonGroup bg1=new ButtonGroup();
  
  	bg1.add(sp1);
  	bg1.add(c1);
  	panel1a.add(sp1);
  	panel1a.add(player1a);
  	panel1b.add(c1);
  	panel1b.add(player1b);
  	spieler1.add(panel1a);
  	spieler1.add(panel1b);

  	// Shows the colour text and small stone prepared by setFarbe; a click moves to the next colour
  	// in farben.
  	spieler1Button=new JButton(farbe1,weissklein);
  	spieler1Button.setBorderPainted(false);
  	spieler1Button.addActionListener(new ActionListener()
    {
     	public void actionPerformed(ActionEvent e)
      {
        spielerAction(1);
      }
    });
  
  	spieler1.add(spieler1Button);
    spieler1.add(stufenLabel1);
  
  	JPanel spieler2=new JPanel();
  	spieler2.setPreferredSize(new Dimension(breite*4/5, hoehe/3));
  
  	JPanel panel2a=new JPanel();
  	JPanel panel2b=new JPanel();
       	
    sp2=new JRadioButton();
  	c2=new JRadioButton();
  	c2.setSelected(true);

  	isComputer2=true;
  	stufenLabel2=new JLabel("Stufe: "+stufec2);
		stufenLabel2.setEnabled(c2.isSelected());
		stufenLabel2.setAlignmentX(JLabel.CENTER_ALIGNMENT);
  	
    c2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        spAction(2);
      }
    });

    sp2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cAction(2);
      }
    });

  
  	player2a=new JTextField("Name",8);

  	player2a.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        playerAction(2);
      }
    });
  
  	player2a.addFocusListener(new FocusListener()
  	{
      public void focusGained(FocusEvent e)
      {
        player2a.selectAll();
      }
      public void focusLost(FocusEvent e)
      {
       player2a.select(0,0);
      }
    });

  	// The plain letters of the menu accelerators (N, V, R, T, P) typed into a name field only go
  	// into the field: the no-op binding keeps the key press from reaching the menu.
  	AbstractAction tippen=new AbstractAction(){public void actionPerformed(ActionEvent e){}};
  	for (JTextField name : new JTextField[]{player1a,player2a})
  	{
  	  // One shared action serves both fields. getInputMap() returns the field's when-focused map,
  	  // so these letters are swallowed only while that field has focus.
  	  name.getActionMap().put("tippen",tippen);
  	  for (int taste : new int[]{KeyEvent.VK_N,KeyEvent.VK_V,KeyEvent.VK_R,KeyEvent.VK_T,KeyEvent.VK_P})
  	    name.getInputMap().put(KeyStroke.getKeyStroke(taste,0),"tippen");
  	}
    
  	JTextField player2b=new JTextField("Computer2",8);
  	player2b.setEditable(false);

  	ButtonGroup bg2=new ButtonGroup();
  
  	bg2.add(sp2);
  	bg2.add(c2);

  	panel2a.add(sp2);
  	panel2a.add(player2a);
  
  	panel2b.add(c2);
  	panel2b.add(player2b);
  
  	spieler2.add(panel2a);
  	spieler2.add(panel2b);
  	spieler2Button=new JButton(farbe2,schwarzklein);
  	spieler2Button.setBorderPainted(false);
  	spieler2Button.addActionListener(new ActionListener()
    {
     	public void actionPerformed(ActionEvent e)
      {
    		spielerAction(2);
      }
    });

  	spieler2.add(spieler2Button);
    spieler2.add(stufenLabel2);


  	// The labels show the board's values at build time, so feld must exist before this panel.
  	zugNr=new JLabel("Anzahl Z\u00FCge: "+feld.getZugNr());
  	m0=new JLabel("m0 = "+ feld.stellung[0]);
  	m1=new JLabel("m1 = "+  feld.stellung[1]);

		JPanel darstellungPanel=new JPanel(new GridLayout(0, 1));
		darstellungPanel.setBackground(links.getBackground());
		darstellungPanel.add(zugNr);
		darstellungPanel.add(new JLabel("Interne Darstellung:"));
		darstellungPanel.add(m0);
		darstellungPanel.add(m1);  
  
  	spieler1.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
  	spieler2.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

  	links.add(neu);
  	links.add(vor);
  	links.add(zurueck);
  	links.add(spieler1);
  	links.add(spieler2);
  	links.add(darstellungPanel);
	}


  /**
   * The chosen folder becomes ordner for later choosers, and .properties is appended when missing,
   * e.g. "meins" becomes "meins.properties".
   */
  void speicherEinstellungen()
  {
  	JFileChooser chooser = new JFileChooser(ordner);
  	MyFileFilter filter= new MyFileFilter(".properties","Property-Files");
  	chooser.setFileFilter(filter);
 
  	chooser.setDialogTitle("Einstellungen sichern");

  	int returnVal=chooser.showSaveDialog(this);
    
  	if(returnVal == JFileChooser.APPROVE_OPTION) 
    {
    	File datei= chooser.getSelectedFile();
        
   		ordner=datei.getParentFile();
              
   		if (!datei.getName().endsWith(".properties"))
      	datei=new File(datei.getAbsolutePath()+".properties");
                
    	speicherEinstellungen(datei);		
   	}
  }
  
/**
 * Writes into the Properties object from the last load, so keys read from that file but not set
 * here are saved again. Colours are stored as signed ints from getRGB, e.g. opaque black as
 * -16777216. Any exception is reported and leaves the file as far as it was written.
 */
void speicherEinstellungen(File propFile)
  {
  try
  {    
    properties.setProperty("LaF",Integer.toString(lafzahl));
    properties.setProperty("ordner",ordner.getAbsolutePath());
      
    if (sound)
      properties.setProperty("sound","ja");
    else
      properties.setProperty("sound","nein");
      
    if (anzeigen.isSelected())
        properties.setProperty("anzeige","ja");
    else
        properties.setProperty("anzeige","nein");

    properties.setProperty("farbe1",farbe1);
    properties.setProperty("farbe2",farbe2);
    properties.setProperty("name1",player1a.getText());
    properties.setProperty("name2",player2a.getText());
    properties.setProperty("stufe1",Integer.toString(stufec1));
    properties.setProperty("stufe2",Integer.toString(stufec2));
    
    int rgb;
    
    // The pattern is stored either as a file name or as an RGB number; ladeEinstellungen tells the
    // two apart by trying to parse it as an int.
    if (musterColor==null)
      properties.setProperty("muster",musterDatei);
    else
    {
      rgb=musterColor.getRGB();
      properties.setProperty("muster",Integer.toString(rgb));
    }
    
    rgb=feld.hintergrund.getRGB();
    properties.setProperty("hintergrundfarbe",Integer.toString(rgb));
    
    rgb=feld.vordergrund.getRGB();
    properties.setProperty("vordergrundfarbe",Integer.toString(rgb));
    
    rgb=feld.vordergrund2.getRGB();
    properties.setProperty("vordergrundfarbe2",Integer.toString(rgb));
    
    rgb=feld.gewonnenFarbe.getRGB();
    properties.setProperty("gewonnenfarbe",Integer.toString(rgb));
    
    properties.setProperty("logo",logoDatei);

    if (dataDir!=null)
      properties.setProperty("dataDir",dataDir.getAbsolutePath());
        
    if (dataListe!=null)
      properties.setProperty("dataListe",dataListe);
      
    // try-with-resources closes the stream even when store fails.
    try (FileOutputStream out =new FileOutputStream(propFile))
    {
    properties.store(out,"Hier werden die Einstellungen von BrineVo gespeichert.");
    }
    		
  	}
  	catch(Exception e)
  	{
  		System.err.println("Properties konnten nicht gespeichert werden.");
      System.err.println(e.getMessage());
      meldung("Properties konnten nicht gespeichert werden.",true);
    }        		

  }


  /**
   * Like the save dialog, it remembers the chosen folder and appends .properties when missing.
   */
  void ladeEinstellungen()
  {
  	JFileChooser chooser = new JFileChooser(ordner);
  	MyFileFilter filter= new MyFileFilter(".properties","Property-Files");
  	chooser.setFileFilter(filter);
 
  	chooser.setDialogTitle("Einstellungen laden");
  
  	int returnVal = chooser.showOpenDialog(this);

  	if(returnVal == JFileChooser.APPROVE_OPTION)
    {
    	File datei= chooser.getSelectedFile();
        
    	ordner=datei.getParentFile();
        
    	if (!datei.getName().endsWith(".properties"))
      	datei=new File(datei.getAbsolutePath()+".properties");

      ladeEinstellungen(datei);		
    }
  }

  
  /**
   * Starts from an empty Properties object, so a missing file only produces a message and every
   * value below takes its default. Each setting is applied by itself, and a bad value usually
   * leaves a beeping message while the rest is still read; later messages replace earlier ones.
   */
  void ladeEinstellungen(File propfile)
  {
    meldung("",false);

    String wert;
    properties=new Properties();
    
  	try
  	{

      if (!propfile.isFile())
        meldung(propfile.getAbsolutePath()+" wurde neu angelegt!",false);
      else
      {
      
        try (FileInputStream in=new FileInputStream(propfile))
        {
        properties.load(in);
        }
      }

      wert=properties.getProperty("sound","ja");
      
      // Sound is toggled only when the stored answer differs from the current state: "nein" while
      // sound is on switches it off, quietly, since false is passed.
      if ((wert.startsWith("n") && sound)||(wert.startsWith("j")&&(!sound)))
        soundAusgabe(false);

      wert=properties.getProperty("ordner",System.getProperty("user.dir"));

      ordner=new File(wert);

      wert=properties.getProperty("farbe1","gelb");
      
      setFarbe(wert,1);
      
      wert=properties.getProperty("farbe2","rot");
      
      setFarbe(wert,2);
      
      wert=properties.getProperty("name1","Spieler1");
      
      player1a.setText(wert);

      wert=properties.getProperty("name2","Spieler2");
      
      player2a.setText(wert);

      wert=properties.getProperty("stufe1","4");
      
      try
      {
        // A non-numeric value such as "vier" falls back to level 4 with a message.
        setStufe(Integer.parseInt(wert),1);
      }
      catch (Exception e)
      {
        meldung("Stufe1 "+wert+" konnte nicht gesetzt werden",true);
        setStufe(4,1);
      }
      
      wert=properties.getProperty("stufe2","4");
      
      try
      {
        setStufe(Integer.parseInt(wert),2);
      }
      catch (Exception e)
      {
        meldung("Stufe2 "+wert+" konnte nicht gesetzt werden",true);
        setStufe(4,2);
      }
      
      wert=properties.getProperty("muster","");
      
      int rgb;
      try
      {
        // A number such as "-16777216" becomes a plain colour; a file name such as "4Muster3.jpg"
        // fails parsing and is loaded as an image instead; an empty value gives black.
        if (!wert.equals(""))
        {
          rgb=Integer.parseInt(wert);
          setMuster(new Color(rgb),null);
        }
        else
          setMuster(Color.black,null);
      }
      catch (Exception e)
      {
        try
        {
          setMuster(null,wert);
        }
        catch (Exception e2)
        {
          meldung("Muster "+wert+" konnte nicht gesetzt werden",true);
          setMuster(Color.black,null);
        }        
      }
      
      wert=properties.getProperty("hintergrundfarbe","");
      
      try
      {
        // A missing key yields "", parseInt throws, and the board keeps its current colour after
        // the message.
        rgb=Integer.parseInt(wert);
        feld.hintergrund=new Color(rgb);
      }
      catch (Exception e)
      {
        meldung("Hintergrundfarbe konnte nicht geladen werden",true);
      }
      
      wert=properties.getProperty("vordergrundfarbe","");
      
      try
      {
        rgb=Integer.parseInt(wert);
        feld.vordergrund=new Color(rgb);
      }
      catch (Exception e)
      {
        meldung("Vordergrundfarbe konnte nicht geladen werden",true);
      }
      
      wert=properties.getProperty("vordergrundfarbe2","");
      
      try
      {
        rgb=Integer.parseInt(wert);
        feld.vordergrund2=new Color(rgb);
      }
      catch (Exception e)
      {
        meldung("Vordergrundfarbe2 konnte nicht geladen werden",true);
      }
      
      wert=properties.getProperty("gewonnenfarbe","");
      
      try
      {
        rgb=Integer.parseInt(wert);
        feld.gewonnenFarbe=new Color(rgb);
      }
      catch (Exception e)
      {
        meldung("Gewonnenfarbe konnte nicht geladen werden",true);
      }
      
      wert=properties.getProperty("logo","");
      
      // An empty value falls back to logo 6.
      if (!wert.equals(""))
      {
        try
        {   
        	setLogo(wert);
        }
        catch (Exception e)
        {
        	meldung("Logo "+wert+" konnte nicht gesetzt werden",true);
        	setLogo(6);
        }
  	  }
  	  else
    	  setLogo(6);

      // Missing key means index 0; a non-numeric value is reported, while out-of-range indexes are
      // reported inside updateLaF.
      wert=properties.getProperty("LaF","0");

      try
      {
       updateLaF(Integer.parseInt(wert));
      }          
      catch (Exception e)
      {
        meldung("LaF "+wert+" konnte nicht gesetzt werden",true);
      }              
       
      wert=properties.getProperty("dataDir","");

      if (wert.equals(""))
        dataDir=null;
      else
      {
        dataDir=new File(wert);

        if (!dataDir.isDirectory())
        {
          meldung("Datenverzeichnis nicht vorhanden: "+dataDir.getAbsolutePath(),true);
          dataDir=null;
        }
      }
      
      // testeDataDir(null) is false, so a null directory stays null; an existing folder without
      // the 00 to 66 subfolders is dropped here too.
      if (!testeDataDir(dataDir))
        dataDir=null;
          
      // Must follow the directory checks, as it enables or disables levels 8 to 10 from the final
      // dataDir.
      useDataDir();          
                    
      wert=properties.getProperty("anzeige","ja");

      // setSelected does not fire action events, so AnzeigeAction does not run here, unlike the
      // doClick in useDataDir.
      if (wert.startsWith("n"))
        ausblenden.setSelected(true);
      else
        anzeigen.setSelected(true);
        
      dataListe=properties.getProperty("dataListe","");
    }
  	catch(Exception e)
  	{
  		System.err.println("Properties konnten nicht geladen werden.");

      meldung("Properties konnten nicht geladen werden.",true);
    }        		

  }
  
  
  /**
   * Format: a first line "Zugnummer=<n>", then one line per lastZug row with its three ints
   * separated by single spaces, e.g. "0 0 3". The extension .dat is appended when missing; write
   * errors propagate to the menu handler.
   */
  void speicherSpielstand() throws IOException
  {
  	String leer=" ";

  	JFileChooser chooser = new JFileChooser(ordner);
  	MyFileFilter filter= new MyFileFilter(".dat","DATA-Files");
  	chooser.setFileFilter(filter);
 
  	chooser.setDialogTitle("Spielstand sichern");
  
  	int returnVal = chooser.showSaveDialog(this);

  	if(returnVal == JFileChooser.APPROVE_OPTION)
    { 
    	File datei= chooser.getSelectedFile();
        
    	ordner=datei.getParentFile();
        
    	if (!datei.getName().endsWith(".dat"))
      	datei=new File(datei.getAbsolutePath()+".dat");
        
    	try (BufferedWriter out=new BufferedWriter(new FileWriter(datei)))
    	{

      int zaehler=0;

      out.write("Zugnummer="+feld.zugNr);
      
      out.newLine();

      for (;zaehler<feld.lastZug.length;zaehler++)
      {
              
        out.write(feld.lastZug[zaehler][0]+leer+feld.lastZug[zaehler][1]+leer+feld.lastZug[zaehler][2]);
          
        out.newLine();
      }       
  		}
  	}
  }
  

	/**
	 * Pauses and resets the game, reads the move number, then fills lastZug row by row from "a b
	 * c" lines. Lines without a space are skipped, a line with only one space aborts with an
	 * IOException, and at most lastZug.length rows are read.
	 */
	void ladeSpielstand() throws IOException
	{
  	String leer=" ";

  	JFileChooser chooser = new JFileChooser(ordner);
  	MyFileFilter filter= new MyFileFilter(".dat","DATA-Files");
  	chooser.setFileFilter(filter);
 
  	chooser.setDialogTitle("Spielstand laden");
  
  	int returnVal = chooser.showOpenDialog(this);

  	if(returnVal == JFileChooser.APPROVE_OPTION)
    {
    	File datei= chooser.getSelectedFile();
        
    	ordner=datei.getParentFile();
        
    	if (!datei.getName().endsWith(".dat"))
      	datei=new File(datei.getAbsolutePath()+".dat");
       
    	try (BufferedReader in=new BufferedReader(new FileReader(datei)))
    	{

    	// Pausing first means the game stays paused after loading until the user resumes.
    	pause(true);
    	neuesSpiel();
  
    	int zaehler=0;
  		int position;
    	String line=in.readLine();
  
  		// Zugnummer zuerst holen, dann Z\u00FCge
  			
  		if (line.startsWith("Zugnummer="))
    	{
    		// Everything after the first '=' is parsed, e.g. "Zugnummer=5" gives 5.
    		line=line.substring(line.indexOf("=")+1);
    		feld.zugNr=Integer.parseInt(line);
    		line=in.readLine();
    	}
    	else
    		throw new IOException ("Datei "+datei.getAbsolutePath()+" konnte nicht eingelesen werden - fehlende Zugnummer");

    
    	while(line!=null && zaehler < feld.lastZug.length )
    	{
    		position=line.indexOf(leer);          
    
    		if (position==-1)
    		{
    			line=in.readLine();
      		continue;
    		}
      		               
    		feld.lastZug[zaehler][0]=Integer.parseInt(line.substring(0,position));

    		line=line.substring(position+1);
    			
    		position=line.indexOf(leer);          
    			
    		if (position==-1)
              throw new IOException ("Datei "+datei.getAbsolutePath()+" konnte nicht eingelesen werden");
      		               
       	feld.lastZug[zaehler][1]=Integer.parseInt(line.substring(0,position));             

       	line=line.substring(position+1);
        
       	// The rest of the line is parsed as it is, so a trailing space makes parseInt throw.
       	feld.lastZug[zaehler][2]=Integer.parseInt(line);

       	zaehler++;
       	line=in.readLine();
    	}        
  		}

    	// The board is set to the position before zugNr, and a queued click on "Zug vor" then
    	// steps forward to the saved position; with zugNr 0 the board stays as neuesSpiel left it.
    	if (feld.zugNr>0)
    	{
      	feld.setPfeilfeld(feld.lastZug[feld.zugNr-1][2]);
      	feld.stellung[0]=feld.lastZug[feld.zugNr-1][0];
      	feld.stellung[1]=feld.lastZug[feld.zugNr-1][1];
  
      	feld.setStellung(feld.stellung[0],feld.stellung[1]);

        Runnable grafik= new Runnable() 
        {
          public void run()
          {
            vor.doClick(); 
          }
        };
    
        SwingUtilities.invokeLater(grafik);
    		
    	}
  	}

	}
  
  /**
   * Finds the button's colour in farben case-insensitively and switches to the next one, wrapping
   * at the end: "   WEISS   " becomes "weiss", index 7, and (7+1)%8 = 0 selects Blau.
   */
  void spielerAction(int spieler)
  {
    boolean gefunden=false;
    
    String farbe;
    
    switch(spieler)
    {
      case 1: farbe=spieler1Button.getText().trim().toLowerCase();break;
      case 2: farbe=spieler2Button.getText().trim().toLowerCase();break;
      default: meldung("Falsche Zahl bei 'spielerAction' \u00FCbergeben: "+spieler,true);
        return;
    }

    for(int i=0;i< farben.length;i++)
    {
      if (farben[i].toLowerCase().equals(farbe))
      {
        setFarbe(farben[(i+1)%farben.length],spieler);
        gefunden=true;
        break;
      }
    }
    
    if (!gefunden)
      meldung("Farbe: "+farbe+" wurde nicht gefunden",true);                                                                                                
  }


  /**
   * Enter in the first name field moves focus to the second; Enter in the second moves it to the
   * board.
   */
  void playerAction(int spieler)
  {
    switch (spieler)
    {
      case 1:player2a.requestFocus();break;
      case 2: feld.requestFocus();break;
		}

  }
  

  /**
   * Refreshes the computer flag and level label from the radio button, then calls start so a
   * worker exists to make a move if that side is now a computer.
   */
  void cAction(int spieler)
  {
    switch(spieler)
    {
      case 1: isComputer1=c1.isSelected();
        stufenLabel1.setEnabled(c1.isSelected());
        break;
      case 2: isComputer2=c2.isSelected();
        stufenLabel2.setEnabled(c2.isSelected());
		}
    start();
  }

  
  void spAction(int spieler)
  {
    switch(spieler)
    {
      case 1: isComputer1=c1.isSelected();
        stufenLabel1.setEnabled(c1.isSelected());
        break;
      case 2: isComputer2=c2.isSelected();
        stufenLabel2.setEnabled(c2.isSelected());
		}
    start();
    
  }


	/**
	 * Reports a draw without a beep.
	 */
	public void unentschieden()
	{
  	meldung("Spiel endet:\n\nUnentschieden",false);
	}

  
	/**
	 * Keeps at most one running Spieler: a new one is created and started only if there is none or
	 * the last one is no longer alive.
	 */
	void start()
	{
  	if (spieler==null || !spieler.isAlive())
    {   
    	spieler=new Spieler(this,feld);
    	spieler.start();
  	}
	}	
	 

	/**
	 * Only while "Anzeigen" is selected, the Tester gets the current position; its errors are
	 * shown as messages.
	 */
	void refreshAnzeige()
	{
    if (anzeigen.isSelected())
    {
      try
		  {
    	  tester.anzeige(feld.stellung);
    	}
    	catch (Exception e)
    	{
      	meldung(e.getMessage(),true);
    	}
  	}
  }
}
