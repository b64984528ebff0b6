/*
 * Tests the external programs behind levels 4 to 7, both through tester, which leaves the finished
 * process in v.prozess, and by starting vier1.exe and vier3.exe directly. The chosen column comes
 * back as the exit status: 3 means column 3, and a status outside 0 to 6 means no move.
 */
package BrineVo;

import static BrineVo.Spiel.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class RechenprogrammTest {

  /** Stellung, in der nur Spalte 3 gewinnt, tiefer als pruefe2(m, 2) sieht. */
  static int[] tieferSieg() throws Exception {
    int[] m = new int[2];
    // Digits here are the columns themselves, not the keys '1' to '7'.
    for (char c : "2514555163".toCharArray()) Tools.setze(m, c - '0');
    return m;
  }

  @Test
  public void stufenVierBisSechsRechnenMitDenProgrammen() throws Exception {
    Fourwins v = vier();
    assertTrue(v.stufe4c1.isEnabled() && v.stufe6c2.isEnabled() && v.stufe7c1.isEnabled());
    int[] m = tieferSieg();
    // A result of 7 or more is no column, so pruefe2(m, 2) finds no winning move here, while the
    // programs must find column 3.
    assertTrue("pruefe2 sieht den Sieg nicht", Tools.pruefe2(m, 2) >= 7);
    for (int stufe = 4; stufe <= 6; stufe++) {
      edt(() -> v.meldung("", false));
      assertEquals(3, v.tester.stufeExe(m, stufe));
      assertEquals(3, v.prozess.exitValue());
      assertFalse(v.messageArea.getText().contains("nicht gefunden"));
    }
  }

  @Test
  public void stufeSiebenUndEmulator() throws Exception {
    Fourwins v = vier();
    assertEquals(3, v.tester.stufe7(new int[2]));
    assertEquals(3, v.prozess.exitValue());
    // With emulator set to env, which runs the command that follows it, level 4 must still answer
    // 3; finally clears the field again.
    v.emulator = "env";
    try {
      assertEquals(3, v.tester.stufeExe(tieferSieg(), 4));
    }
    finally {
      v.emulator = "";
    }
  }

  @Test
  public void falscheArgumenteUndVollesFeldGebenKeineSpalte() throws Exception {
    int[] m = new int[2];
    // UNENTSCHIEDEN holds keys, hence c - '1'; the result is the full drawn board.
    for (char c : FourwinsTest.UNENTSCHIEDEN.toCharArray()) Tools.setze(m, c - '1');
    String[][] aufrufe = {{}, {"1"}, {"x", "0"}, {"0", "99999999999"}, {"" + m[0], "" + m[1]}};
    for (String[] argumente : aufrufe) {
      String[] befehl = new String[argumente.length + 1];
      befehl[0] = "./vier1.exe";
      System.arraycopy(argumente, 0, befehl, 1, argumente.length);
      int status = new ProcessBuilder(befehl).start().waitFor();
      assertTrue(String.join(" ", befehl), status < 0 || status > 6);
    }
  }

  @Test
  public void programmBlocktDrohungUndVerzoegertNiederlage() throws Exception {
    // Der zweite Spieler hat unten Spalte 0 bis 2 gegen eine Drohung: er muss Spalte 3 nehmen
    int[] m = new int[2];
    // After these five moves the first player holds row 0 in columns 0 to 2, and the second
    // player, who is to move, must block in column 3.
    for (int spalte : new int[] {0, 6, 1, 6, 2}) Tools.setze(m, spalte);
    Process p = new ProcessBuilder("./vier3.exe", "" + m[0], "" + m[1]).start();
    assertEquals(3, p.waitFor());
  }
}
