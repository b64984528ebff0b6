package BrineVo;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Das Spielfeld: 7 Spalten, 6 Zeilen und darueber die Zeile fuer den Pfeil. Die Stellung ist wie
 * in Tools beschrieben in stellung (int[2]) abgelegt.
 */
class Spielfeld2 extends JPanel {

  Fourwins vier;
  int[] stellung = new int[2];
  /**
   * Gespielte Zuege; Index des aktuellen Eintrags in lastZug.
   */
  int zugNr = 0;
  /**
   * Eintrag i = {m0, m1, Pfeilspalte} nach i Zuegen; Eintrag 0 ist das leere Feld.
   */
  int[][] lastZug = new int[43][3];
  /**
   * Zellen der Viererreihe, vorne gepackt, danach -1.
   */
  int[] feldRot = new int[25];
  boolean gewonnen = false;
  int Pfeilfeld = 3;
  Color hintergrund = new Color(195,195,215);
  Color vordergrund = Color.blue;
  Color vordergrund2 = Color.blue;
  Color gewonnenFarbe = new Color(0,155,0);
  /**
   * Tipmarkierung je Spalte, null = keine.
   */
  Color[] tipFarbe = new Color[7];

  public Spielfeld2(Fourwins vier) {

    this.vier = vier;
    lastZug[0][2] = 3;
    for (int i = 0; i < feldRot.length; i++) feldRot[i] = -1;

  }

  /**
   * 0 wenn der erste Spieler am Zug ist (Bit 42 = 0), sonst 1.
   */
  int amZug() {

    return (stellung[1] >> 10) & 1;

  }

  int getZugNr() {

    return zugNr;

  }

  void setPfeilfeld(int spalte) {

    Pfeilfeld = spalte;
    repaint();

  }

  /**
   * Zeigt die Stellung; zugNr wird die Zahl der Steine darauf.
   */
  synchronized void setStellung(int m0, int m1) {

    stellung[0] = m0;
    stellung[1] = m1;
    zugNr = 0;
    for (int i = 0; i < 7; i++) zugNr += hoehe(i);
    tipFarbe = new Color[7];
    anzeigen();
    repaint();

  }

  /**
   * Setzt einen Stein der Farbe am Zug in spalte. neu: neuer Zug, sonst Wiederholung (Zug vor).
   */
  synchronized void setze(Graphics g, int spalte, boolean neu) throws Exception {

    if (gewonnen || zugNr >= 42) throw new Exception("Das Spiel ist bereits entschieden");

    // Spalte voll: Tools.setze wirft seine Meldung, bevor sich etwas aendert
    int[] neuStellung = Tools.setze(new int[] {stellung[0], stellung[1]}, spalte);
    int spieler = amZug();

    for (int i = 0; i < feldRot.length; i++) feldRot[i] = -1;
    boolean sieg = Tools.gewinnt(this, stellung, spalte);

    stellung[0] = neuStellung[0];
    stellung[1] = neuStellung[1];
    zugNr++;
    Pfeilfeld = spalte;
    lastZug[zugNr][0] = stellung[0];
    lastZug[zugNr][1] = stellung[1];
    lastZug[zugNr][2] = spalte;

    if (neu) {
      for (int i = zugNr + 1; i < lastZug.length; i++) lastZug[i] = new int[3];
    }

    tipFarbe = new Color[7];
    anzeigen();
    repaint();

    if (sieg) {

      gewonnen = true;
      String name;
      if (spieler == 0) name = vier.isComputer1 ? "Computer1" : vier.player1a.getText();
      else name = vier.isComputer2 ? "Computer2" : vier.player2a.getText();
      vier.meldung("Spiel endet:\n\n" + name + " gewinnt", false);
      vier.setIcon(spieler == 0 ? 1 : 3);
      if (vier.sound && vier.gewonnenClip != null) vier.gewonnenClip.play();

    }
    else if (zugNr == 42) {

      vier.unentschieden();
      vier.setIcon(4);

    }

  }

  /**
   * Mausklick: setzt in die Spalte unter x.
   */
  void setze(int x, int y) {

    int zelle = zelle();
    int x0 = (getWidth() - 7 * zelle) / 2;

    if (zelle <= 0 || x < x0 || x >= x0 + 7 * zelle) return;

    try {
      setze(getGraphics(), (x - x0) / zelle, true);
    }
    catch (Exception e) {
      vier.meldung(e.getMessage(), true);
    }

  }

  /**
   * Computerzug der Stufe stufe, berechnet auf einer Kopie der Stellung.
   */
  void zieh(int stufe) throws Exception {

    int[] m = {stellung[0], stellung[1]};
    int spalte;

    switch (stufe) {
      case -1: spalte = vier.tester.stufeNegativ(m); break;
      case 0: spalte = vier.tester.stufe0(m); break;
      case 1: spalte = vier.tester.stufe1(m); break;
      case 2: spalte = vier.tester.stufe2(m); break;
      case 3: spalte = vier.tester.stufe3(m); break;
      case 4: case 5: case 6: spalte = vier.tester.stufeExe(m, stufe); break;
      case 7: spalte = vier.tester.stufe7(m); break;
      case 8: spalte = vier.tester.stufe8(m); break;
      case 9: spalte = vier.tester.stufe9(m); break;
      case 10: spalte = vier.tester.stufe10(m); break;
      default: throw new Exception("Stufe " + stufe + " ist nicht vorhanden");
    }

    synchronized (this) {
      // Neues Spiel oder Zug zurueck waehrend der Berechnung: der Zug gehoert nicht mehr hierher
      if (m[0] != stellung[0] || m[1] != stellung[1]) return;
      setze(getGraphics(), spalte, true);
    }

  }

  /**
   * Nimmt n Zuege zurueck; die Eintraege danach bleiben fuer Zug vor.
   */
  synchronized void zugZurueck(int n) {

    int nr = Math.max(0, zugNr - n);
    gewonnen = false;
    Pfeilfeld = lastZug[nr][2];
    setStellung(lastZug[nr][0], lastZug[nr][1]);

  }

  /**
   * Wiederholt den naechsten gespeicherten Zug.
   */
  void zugVor() {

    // Ein gespeicherter Eintrag hat Spaltenhoehen, also nie m1 == 0
    if (zugNr < 42 && lastZug[zugNr + 1][1] != 0) {

      try {
        setze(getGraphics(), lastZug[zugNr + 1][2], false);
      }
      catch (Exception e) {
        vier.meldung(e.getMessage(), true);
      }

    }
    else vier.meldung("Kein Zug zum Wiederholen vorhanden", true);

  }

  /**
   * Markiert spalte: -1 gewinnt, 0 unentschieden oder offen, 1 verliert.
   */
  void maleTipPfeil(Graphics g, int spalte, int wert) {

    tipFarbe[spalte] = wert < 0 ? Color.green : wert == 0 ? Color.yellow : Color.red;
    repaint();

  }

  public void paintComponent(Graphics g) {

    int zelle = zelle();
    int x0 = (getWidth() - 7 * zelle) / 2;
    int y0 = (getHeight() - 7 * zelle) / 2;
    int rand = zelle / 10;

    g.setColor(hintergrund);
    g.fillRect(0, 0, getWidth(), getHeight());

    if (zelle <= 0) return;

    ((Graphics2D) g).setPaint(new GradientPaint(0, y0 + zelle, vordergrund, 0, y0 + 7 * zelle, vordergrund2));
    g.fillRect(x0, y0 + zelle, 7 * zelle, 6 * zelle);

    for (int spalte = 0; spalte < 7; spalte++) {

      int x = x0 + spalte * zelle;

      for (int zeile = 0; zeile < 6; zeile++) {

        int y = y0 + (6 - zeile) * zelle;
        int pos = zeile * 7 + spalte;
        boolean rot = false;

        for (int i = 0; i < feldRot.length && feldRot[i] != -1; i++) rot |= feldRot[i] == pos;

        g.setColor(rot ? gewonnenFarbe : hintergrund);
        g.fillOval(x + rand, y + rand, zelle - 2 * rand, zelle - 2 * rand);

        if (zeile < hoehe(spalte)) {
          int farbe = pos < 32 ? (stellung[0] >> pos) & 1 : (stellung[1] >> (pos - 32)) & 1;
          ImageIcon stein = farbe == 0 ? vier.weiss : vier.schwarz;
          if (stein != null) g.drawImage(stein.getImage(), x + 2 * rand, y + 2 * rand, zelle - 4 * rand, zelle - 4 * rand, this);
        }

      }

      if (tipFarbe[spalte] != null) {
        g.setColor(tipFarbe[spalte]);
        g.fillRect(x + zelle / 4, y0 + zelle * 3 / 4, zelle / 2, zelle / 5);
      }

    }

    if (vier.pfeil != null) {
      Image bild = vier.pfeil.getImage();
      g.drawImage(bild, x0 + Pfeilfeld * zelle + zelle / 4, y0 + rand, zelle / 2, zelle / 2, this);
    }

  }

  // Kantenlaenge einer Zelle: 7 Zeilen (mit Pfeilzeile) und 7 Spalten passen hinein
  int zelle() {

    return Math.min(getWidth(), getHeight()) / 7;

  }

  int hoehe(int spalte) {

    return (stellung[1] >> (11 + 3 * spalte)) & 7;

  }

  void anzeigen() {

    if (vier.zugNr == null) return;
    vier.zugNr.setText("Anzahl Z\u00FCge: " + zugNr);
    vier.m0.setText("m0 = " + stellung[0]);
    vier.m1.setText("m1 = " + stellung[1]);

  }

}
