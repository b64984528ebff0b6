/*
 * Drives the one running game window through the Spiel helpers, each test starting from the window
 * as it stands (vier) or from a fresh human-against-human game (mensch). Moves are typed as keys
 * '1' to '7', which set a stone in columns 0 to 6, and the board is read back from feld.stellung
 * through Tools.getSpalte. Chooser dialogs are opened through dialog so this thread can fill them
 * in while the modal dialog blocks the event thread. Because all tests share one window, tests
 * that change settings set them back before they end.
 */
package BrineVo;

import static BrineVo.Spiel.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.security.Permission;

import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FourwinsTest {

  /**
   * Key sequence of 42 moves that fills the board with no four for either side; RechenprogrammTest
   * also turns it into a full drawn position.
   */
  static final String UNENTSCHIEDEN = "746336637473574166457736354111141522225252";

  @Test
  public void startZeigtFensterMitMenuesUndLaufzeitdateien() throws Exception {
    Fourwins v = vier();
    assertEquals("4Wins", v.getTitle());
    assertTrue(v.isShowing());
    assertEquals(6, v.menu.getMenuCount());
    assertTrue(v.weiss.getIconWidth() > 0 && v.schwarz.getIconWidth() > 0 && v.pfeil.getIconWidth() > 0);
    assertTrue(v.links.isShowing() && v.rechts.isShowing() && v.oben.isShowing());
    assertEquals(",1,", v.dataListe);
  }

  @Test
  public void mausklickSetztInDieSpalteUnterDemZeiger() throws Exception {
    Fourwins v = mensch();
    int zelle = v.feld.zelle();
    // Centre of column 2: x0 is the left edge of the centred board as in Spielfeld2.setze, plus
    // two and a half cells, so (x - x0) / zelle gives 2.
    int x = (v.feld.getWidth() - 7 * zelle) / 2 + 2 * zelle + zelle / 2;
    edt(() -> v.feld.dispatchEvent(new MouseEvent(v.feld, MouseEvent.MOUSE_CLICKED,
      System.currentTimeMillis(), 0, x, v.feld.getHeight() / 2, 1, false)));
    assertEquals(1, hoehe(2));
    assertEquals(1, v.feld.amZug());
  }

  @Test
  public void tastenSetzenInSpalteEinsBisSieben() throws Exception {
    Fourwins v = mensch();
    tasten("1234567");
    for (int i = 0; i < 7; i++) assertEquals(1, hoehe(i));
    assertEquals(7, v.feld.zugNr);
  }

  @Test
  public void viererWirdMarkiertUndGemeldet() throws Exception {
    Fourwins v = mensch();
    tasten("1212121");
    assertTrue(v.feld.gewonnen);
    // The first player stacked column 0 while the second put three in column 1. The winning cells
    // 0, 7, 14 and 21 (zeile * 7 + spalte) come packed before the -1 terminator, with the order
    // and the repeated 14 as Tools.gewinnt records them. Painting only tests membership.
    assertArrayEquals(new int[] {14, 21, 14, 7, 0, -1}, java.util.Arrays.copyOf(v.feld.feldRot, 6));
    assertTrue(v.messageArea.getText().startsWith("Spiel endet:"));
    assertTrue(v.messageArea.getText().contains(v.player1a.getText()));
    assertSame(v.smiley1, v.spielstand.getIcon());
    // Once gewonnen is set, setze throws before placing anything, so column 2 stays empty.
    taste('3');
    assertEquals("Das Spiel ist bereits entschieden", v.messageArea.getText());
    assertEquals(0, hoehe(2));
  }

  @Test
  public void vollesFeldIstUnentschieden() throws Exception {
    Fourwins v = mensch();
    tasten(UNENTSCHIEDEN);
    assertEquals(42, v.feld.zugNr);
    assertFalse(v.feld.gewonnen);
    assertEquals("Spiel endet:\n\nUnentschieden", v.messageArea.getText());
    assertSame(v.smiley4, v.spielstand.getIcon());
  }

  @Test
  public void volleSpalteWirdGemeldet() throws Exception {
    Fourwins v = mensch();
    // Alternating players fill column 0 with six keys and no four; the seventh key fails in
    // Tools.setze, and its message is shown.
    tasten("1111111");
    assertEquals(6, hoehe(0));
    assertTrue(v.messageArea.getText().contains("Spalte 1 ist schon voll"));
  }

  @Test
  public void computerGegenComputerSpieltBisZumEnde() throws Exception {
    Fourwins v = mensch();
    // Both sides go to the computer on levels -1 and 0 and play on their own; the wait ends on a
    // win or on a full board.
    edt(() -> {
      v.setStufe(-1, 1);
      v.setStufe(0, 2);
      v.c1.doClick();
      v.c2.doClick();
    });
    assertTrue(warte(() -> v.feld.gewonnen || v.feld.zugNr == 42, 60000));
  }

  @Test
  public void computerStufenSpielenUeberMenueUndTasten() throws Exception {
    for (int stufe = -1; stufe <= 3; stufe++) {
      Fourwins v = mensch();
      int s = stufe;
      // Ctrl plus a digit selects that level for player 1; level -1 has no key and is chosen
      // through its menu item.
      if (stufe >= 0) taste(KeyEvent.VK_0 + stufe, InputEvent.CTRL_DOWN_MASK);
      else edt(() -> v.stufeNegativc1.doClick());
      assertEquals("Stufe: " + s, v.stufenLabel1.getText());
      // Player 1 on the computer moves first; after the human answers in column 3 the computer
      // must reply, making three moves.
      edt(() -> v.c1.doClick());
      assertTrue("Stufe " + stufe, warte(() -> v.feld.zugNr == 1, 20000));
      taste('4');
      assertTrue("Stufe " + stufe, warte(() -> v.feld.zugNr == 3, 20000));
    }
  }

  @Test
  public void neuesSpielLeertDasFeld() throws Exception {
    Fourwins v = mensch();
    tasten("123");
    taste(KeyEvent.VK_N, 0);
    assertEquals(0, v.feld.zugNr);
    assertArrayEquals(new int[] {0, 0}, v.feld.stellung);
  }

  @Test
  public void zugZurueckUndVor() throws Exception {
    Fourwins v = mensch();
    tasten("1212121");
    int[] ende = v.feld.stellung.clone();
    // R takes back one move, so column 0 drops from four stones to three; the later entries stay
    // in lastZug.
    taste(KeyEvent.VK_R, 0);
    assertEquals(6, v.feld.zugNr);
    assertFalse(v.feld.gewonnen);
    assertEquals(3, hoehe(0));
    // V replays entry 7 with neu false, and setze works out the win again from that stone.
    taste(KeyEvent.VK_V, 0);
    assertArrayEquals(ende, v.feld.stellung);
    assertTrue(v.feld.gewonnen);
    // Entry 8 of lastZug was never filled, so its m1 is 0 and zugVor reports that nothing can be
    // replayed.
    taste(KeyEvent.VK_V, 0);
    assertEquals("Kein Zug zum Wiederholen vorhanden", v.messageArea.getText());
  }

  @Test
  public void spielstandSichernUndLaden() throws Exception {
    Fourwins v = mensch();
    tasten("4453");
    int[] stand = v.feld.stellung.clone();
    File datei = File.createTempFile("spielstand", ".dat");
    // dialog runs the menu action later on the event thread and returns the chooser for this
    // thread to fill in and approve.
    JFileChooser sichern = dialog(() -> v.sichernItem.doClick(), JFileChooser.class);
    edt(() -> { sichern.setSelectedFile(datei); sichern.approveSelection(); });
    assertTrue(warte(() -> datei.length() > 0, 5000));
    taste(KeyEvent.VK_N, 0);
    JFileChooser laden = dialog(() -> v.ladenItem.doClick(), JFileChooser.class);
    edt(() -> { laden.setSelectedFile(datei); laden.approveSelection(); });
    assertTrue(warte(() -> v.feld.zugNr == 4, 5000));
    assertArrayEquals(stand, v.feld.stellung);
    // The last key '3' set column 2, so the arrow must come back on column 2 along with the
    // position.
    assertEquals(2, v.feld.Pfeilfeld);
    datei.delete();
  }

  @Test
  public void einstellungenSichernUndLaden() throws Exception {
    Fourwins v = vier();
    File datei = File.createTempFile("einstellungen", ".properties");
    edt(() -> v.player1a.setText("Anna"));
    JFileChooser sichern = dialog(() -> v.sichern2Item.doClick(), JFileChooser.class);
    edt(() -> { sichern.setSelectedFile(datei); sichern.approveSelection(); });
    assertTrue(warte(() -> datei.length() > 0, 5000));
    edt(() -> v.player1a.setText("Bert"));
    JFileChooser laden = dialog(() -> v.laden2Item.doClick(), JFileChooser.class);
    edt(() -> { laden.setSelectedFile(datei); laden.approveSelection(); });
    assertTrue(warte(() -> v.player1a.getText().equals("Anna"), 5000));
    // Loading vier.properties from the project folder brings the name back to Spieler1 for later
    // tests and must raise no 'konnte nicht' message.
    edt(() -> v.ladeEinstellungen(new File("vier.properties")));
    assertEquals("Spieler1", v.player1a.getText());
    assertFalse(v.messageArea.getText().contains("konnte nicht"));
    datei.delete();
  }

  @Test
  public void pauseUndFortsetzen() throws Exception {
    Fourwins v = mensch();
    taste(KeyEvent.VK_P, 0);
    assertTrue(v.pause && v.pauseLabel.isEnabled());
    assertEquals("Fortsetzen", v.pauseItem.getText());
    taste(KeyEvent.VK_P, 0);
    assertFalse(v.pause || v.pauseLabel.isEnabled());
  }

  @Test
  public void tipMarkiertGewinnzug() throws Exception {
    Fourwins v = mensch();
    // The first player has three stones in column 0 and is to move, so column 0 wins and is marked
    // green.
    tasten("121213");
    taste(KeyEvent.VK_T, 0);
    assertEquals(Color.green, v.feld.tipFarbe[0]);
    for (int i = 1; i < 7; i++) assertNotNull(v.feld.tipFarbe[i]);
    // Any new stone clears all tip marks because setze replaces tipFarbe with a fresh array.
    taste('7');
    assertNull(v.feld.tipFarbe[0]);
  }

  @Test
  public void infoZeigtHilfeOderMeldung() throws Exception {
    Fourwins v = vier();
    taste(KeyEvent.VK_F1, 0);
    assertTrue(warte(() -> {
      for (Window w : Window.getWindows()) if (w instanceof Info && w.isShowing()) return true;
      return false;
    }, 5000));
    for (Window w : Window.getWindows()) if (w instanceof Info) edt(() -> w.dispose());
    File seite = new File("readmeBrineVo.html"), weg = new File("target/readmeBrineVo.html");
    // With the page moved away, the Info constructor cannot read it and a message appears instead;
    // finally moves the page back for other tests.
    assertTrue(seite.renameTo(weg));
    try {
      taste(KeyEvent.VK_F1, 0);
      assertTrue(v.messageArea.getText().startsWith("Hilfe nicht verf\u00FCgbar"));
    }
    finally {
      weg.renameTo(seite);
    }
  }

  @Test
  public void soundAusUndEin() throws Exception {
    Fourwins v = vier();
    edt(() -> v.soundItem.doClick());
    assertFalse(v.sound);
    assertEquals("Sound on", v.soundItem.getText());
    edt(() -> v.soundItem.doClick());
    assertTrue(v.sound);
  }

  @Test
  public void spiegelnTauschenUndSpielerTauschen() throws Exception {
    Fourwins v = mensch();
    tasten("12");
    // Mirroring sends column c to 6 - c: the stones from columns 0 and 1 land in 6 and 5, and the
    // arrow moves from 1 to 5.
    edt(() -> v.spiegel.doClick());
    assertEquals(1, hoehe(6));
    assertEquals(1, hoehe(5));
    assertEquals(0, hoehe(0));
    assertEquals(5, v.feld.Pfeilfeld);
    String f1 = v.farbe1, f2 = v.farbe2;
    edt(() -> v.tausche.doClick());
    assertEquals(f2, v.farbe1);
    assertEquals(f1, v.farbe2);
    int amZug = v.feld.amZug();
    // Swapping the players flips the turn bit and keeps the move count; the stone in cell 6 (row
    // 0, column 6) then reads bit 1.
    edt(() -> v.invertiere.doClick());
    assertEquals(1 - amZug, v.feld.amZug());
    assertEquals(1, Tools.getBit(v.feld.stellung, 6));
    assertEquals(2, v.feld.zugNr);
  }

  @Test
  public void spielerfarbeUeberKnopfUndMenue() throws Exception {
    Fourwins v = vier();
    // From gelb, one click on player 1's button gives GRÜN, and the first item of player 2's
    // colour menu gives BLAU; texts are trimmed before comparing.
    edt(() -> v.setFarbe("gelb", 1));
    edt(() -> v.spieler1Button.doClick());
    assertEquals("GR\u00DCN", v.farbe1.trim());
    edt(() -> ((JMenuItem) v.farbMenu2.getMenuComponent(0)).doClick());
    assertEquals("BLAU", v.spieler2Button.getText().trim());
    assertEquals(64, v.schwarz.getIconWidth());
  }

  @Test
  public void spielfeldfarbenWaehlenUndStandard() throws Exception {
    Fourwins v = vier();
    JColorChooser wahl = dialog(() -> v.hintergrundItem.doClick(), JColorChooser.class);
    edt(() -> {
      wahl.setColor(Color.orange);
      javax.swing.SwingUtilities.getRootPane(wahl).getDefaultButton().doClick();
    });
    assertTrue(warte(() -> Color.orange.equals(v.feld.hintergrund), 5000));
    edt(() -> v.standardItem.doClick());
    assertEquals(new Color(195, 195, 215), v.feld.hintergrund);
    assertEquals(new Color(0, 155, 0), v.feld.gewonnenFarbe);
  }

  @Test
  public void logoUndMusterAendern() throws Exception {
    Fourwins v = vier();
    edt(() -> v.logoItem[3].doClick());
    assertEquals("4Logo3.jpg", v.logoDatei);
    edt(() -> v.musterItem[2].doClick());
    assertEquals("4Muster2.jpg", v.musterDatei);
    assertNull(v.musterColor);
    assertTrue(v.muster.getIconWidth() > 0 && v.logo.getIconWidth() > 0);
  }

  @Test
  public void ansichtBlendetTeileAusUndEin() throws Exception {
    Fourwins v = vier();
    // Each check box takes its panel out of the window and a second click puts it back. The look
    // and feel goes to item 1 and then back to 0 for later tests.
    edt(() -> v.logoBox.doClick());
    assertNull(v.obenPanel.getParent());
    edt(() -> v.logoBox.doClick());
    assertSame(v.vierPanel, v.obenPanel.getParent());
    edt(() -> v.commentBox.doClick());
    assertNull(v.scrollerRechts.getParent());
    edt(() -> v.commentBox.doClick());
    edt(() -> ((JMenuItem) v.LaF.getMenuComponent(1)).doClick());
    assertEquals(1, v.lafzahl);
    edt(() -> v.updateLaF(0));
  }

  @Test
  public void enterImNamensfeldGehtWeiter() throws Exception {
    Fourwins v = mensch();
    tasten("4");
    // N sent from the name field must not start a new game, so the one move stays.
    edt(() -> SwingUtilities.processKeyBindings(new KeyEvent(v.player1a, KeyEvent.KEY_PRESSED,
      System.currentTimeMillis(), 0, KeyEvent.VK_N, 'n')));
    assertEquals(1, v.feld.zugNr);
    // The window comes to the front first so the focus request can succeed; Enter in the first
    // name field then moves focus to the second.
    edt(() -> { v.toFront(); v.player1a.requestFocus(); });
    assertTrue(warte(() -> v.player1a.isFocusOwner(), 5000));
    edt(() -> v.player1a.postActionEvent());
    assertTrue(warte(() -> v.player2a.isFocusOwner(), 5000));
  }

  @Test
  public void linkesPanelZeigtZugzahlUndStellung() throws Exception {
    Fourwins v = mensch();
    tasten("45");
    assertEquals("Anzahl Z\u00FCge: 2", v.zugNr.getText());
    assertEquals("m0 = " + v.feld.stellung[0], v.m0.getText());
    assertEquals("m1 = " + v.feld.stellung[1], v.m1.getText());
    assertEquals(1, Tools.getSpalte(v.feld.stellung, 4));
  }

  @Test
  public void beendenBeendetRechenprogrammUndVM() throws Exception {
    Fourwins v = vier();
    int[] status = {-1};
    v.prozess = new ProcessBuilder("sleep", "60").start();
    // Every permission is allowed, but System.exit records its status and throws, so the test VM
    // keeps running; finally removes the manager again.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission p) {}
      public void checkExit(int s) { status[0] = s; throw new SecurityException("exit"); }
    });
    try {
      taste(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK);
    }
    catch (Exception e) {
      // System.exit wurde abgefangen
    }
    finally {
      System.setSecurityManager(null);
    }
    // Ctrl+B must exit with status 0 and end the sleeping process within five seconds; prozess is
    // cleared for later tests.
    assertEquals(0, status[0]);
    assertTrue(v.prozess.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
    v.prozess = null;
  }
}
