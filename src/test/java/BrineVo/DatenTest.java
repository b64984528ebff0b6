/*
 * Checks how the shared game window uses its data directory. It covers the stored results for
 * single first moves, levels 8 to 10 opening in column 3 on an empty board, the evaluation and tip
 * marks on an empty board, and that a refused folder is followed by a fresh chooser in which a
 * valid one is taken.
 */
package BrineVo;

import static BrineVo.Spiel.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;

import org.junit.Test;

public class DatenTest {

  /**
   * Places one stone on the empty board in spalte and asks Tools.testeDatei2 for its value in the
   * window's data directory.
   */
  static int nachEinemStein(int spalte) throws Exception {
    int[] m = Tools.setze(new int[2], spalte);
    return Tools.testeDatei2(m, vier().dataDir, 1);
  }

  @Test
  public void dateienLiefernVerlustUnentschiedenUndSieg() throws Exception {
    // Values match the tip colours in anzeigeUndTipAufLeeremFeld under maleTipPfeil's mapping: -1
    // green for column 3, 0 yellow for columns 2 and 4, 1 red for columns 0 and 5.
    assertEquals(-1, nachEinemStein(3));
    assertEquals(0, nachEinemStein(2));
    assertEquals(0, nachEinemStein(4));
    assertEquals(1, nachEinemStein(0));
    assertEquals(1, nachEinemStein(5));
  }

  @Test
  public void stufenAchtBisZehnEroeffnenInDerMitte() throws Exception {
    Fourwins v = vier();
    assertTrue(v.stufe8c1.isEnabled() && v.stufe10c2.isEnabled() && v.anzeigen.isEnabled());
    assertEquals(3, Tools.spielDatei(v, new int[2], 4, false));
    assertEquals(3, v.tester.stufe8(new int[2]));
    assertEquals(3, v.tester.stufe9(new int[2]));
    assertEquals(3, v.tester.stufe10(new int[2]));
  }

  @Test
  public void anzeigeUndTipAufLeeremFeld() throws Exception {
    Fourwins v = mensch();
    edt(() -> v.anzeigen.doClick());
    assertEquals("Spieler1", v.anzeigeL1.getText());
    assertEquals("kann gewinnen", v.anzeigeL2.getText());
    taste(KeyEvent.VK_T, 0);
    Color[] erwartet = {Color.red, Color.red, Color.yellow, Color.green, Color.yellow, Color.red, Color.red};
    assertArrayEquals(erwartet, v.feld.tipFarbe);
  }

  @Test
  public void datenverzeichnisOhneOrdnerWirdAbgelehnt() throws Exception {
    Fourwins v = vier();
    JFileChooser wahl = dialog(() -> druecke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK), JFileChooser.class);
    edt(() -> { wahl.setSelectedFile(new File("src").getAbsoluteFile()); wahl.approveSelection(); });
    assertTrue(warte(() -> v.messageArea.getText().startsWith("Kein g\u00FCltiges Datenverzeichnis"), 5000));
    // No new key press: after refusing src the program shows the chooser again, and an empty
    // action just waits for that dialog.
    JFileChooser nochmal = dialog(() -> {}, JFileChooser.class);
    edt(() -> { nochmal.setSelectedFile(new File("daten").getAbsoluteFile()); nochmal.approveSelection(); });
    assertTrue(warte(() -> new File("daten").getAbsoluteFile().equals(v.dataDir), 5000));
  }
}
