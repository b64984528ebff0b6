/*
 * Rechenprogramm fuer die Stufen 4 bis 7: vier.c, mit -DTIEFE=n uebersetzt zu vier1.exe,
 * vier2.exe, vier3.exe und vierwine.exe.
 *
 * Aufruf: <programm> m0 m1   (die Stellung wie in Tools beschrieben, als vorzeichenbehaftete Zahlen)
 * Rueckgabewert: die Spalte 0..6 fuer die Seite am Zug; 100 bei falschen Argumenten oder vollem Feld.
 *
 * Suche: Negamax mit Alpha-Beta, mittlere Spalten zuerst, feste Tiefe TIEFE (Halbzuege).
 */
#include <errno.h>
#include <limits.h>
#include <stdlib.h>

#ifndef TIEFE
#define TIEFE 8
#endif

#define FEHLER 100
#define SIEG 100

typedef unsigned long long u64;

/* Bitbrett: Bit spalte*7 + zeile, je Spalte eine leere Waechterzeile (zeile 6) */
static const int reihenfolge[7] = {3, 2, 4, 1, 5, 0, 6};

static u64 unten(int spalte) { return 1ULL << (spalte * 7); }
static u64 oben(int spalte) { return 1ULL << (spalte * 7 + 5); }
static u64 spaltenMaske(int spalte) { return 0x3FULL << (spalte * 7); }

static int frei(u64 belegt, int spalte) { return (belegt & oben(spalte)) == 0; }

/* Vier in einer Reihe: senkrecht (1), waagerecht (7), diagonal (6, 8) */
static int vierer(u64 steine)
{
  static const int richtung[4] = {1, 7, 6, 8};
  for (int i = 0; i < 4; i++) {
    u64 m = steine & (steine >> richtung[i]);
    if (m & (m >> (2 * richtung[i]))) return 1;
  }
  return 0;
}

static int gewinnt(u64 eigene, u64 belegt, int spalte)
{
  return vierer(eigene | ((belegt + unten(spalte)) & spaltenMaske(spalte)));
}

/* Wert fuer die Seite am Zug: ein frueher Sieg zaehlt mehr, eine spaete Niederlage weniger schlimm */
static int negamax(u64 eigene, u64 belegt, int steine, int tiefe, int alpha, int beta)
{
  if (steine == 42) return 0;

  for (int s = 0; s < 7; s++)
    if (frei(belegt, s) && gewinnt(eigene, belegt, s)) return SIEG - steine;

  if (tiefe == 0) return 0;

  for (int i = 0; i < 7; i++) {
    int s = reihenfolge[i];
    if (!frei(belegt, s)) continue;
    int wert = -negamax(eigene ^ belegt, belegt | (belegt + unten(s)), steine + 1, tiefe - 1, -beta, -alpha);
    if (wert >= beta) return wert;
    if (wert > alpha) alpha = wert;
  }
  return alpha;
}

static int zahl(const char *text, int *wert)
{
  char *ende;
  errno = 0;
  long l = strtol(text, &ende, 10);
  if (errno || ende == text || *ende || l < INT_MIN || l > INT_MAX) return 0;
  *wert = (int) l;
  return 1;
}

int main(int argc, char **argv)
{
  int m[2];
  if (argc != 3 || !zahl(argv[1], &m[0]) || !zahl(argv[2], &m[1])) return FEHLER;

  unsigned int w0 = (unsigned int) m[0], w1 = (unsigned int) m[1];
  unsigned int amZug = (w1 >> 10) & 1;
  u64 eigene = 0, belegt = 0;
  int steine = 0;

  for (int s = 0; s < 7; s++) {
    int hoehe = (w1 >> (11 + 3 * s)) & 7;
    if (hoehe > 6) return FEHLER;
    for (int z = 0; z < hoehe; z++) {
      int zelle = z * 7 + s;
      unsigned int farbe = zelle < 32 ? (w0 >> zelle) & 1 : (w1 >> (zelle - 32)) & 1;
      u64 bit = 1ULL << (s * 7 + z);
      belegt |= bit;
      if (farbe == amZug) eigene |= bit;
    }
    steine += hoehe;
  }
  if (steine == 42) return FEHLER;

  int beste = -1, besterWert = -SIEG - 1;
  for (int i = 0; i < 7; i++) {
    int s = reihenfolge[i];
    if (!frei(belegt, s)) continue;
    if (gewinnt(eigene, belegt, s)) return s;
    int wert = -negamax(eigene ^ belegt, belegt | (belegt + unten(s)), steine + 1, TIEFE - 1, -SIEG - 1, -besterWert);
    if (wert > besterWert) {
      besterWert = wert;
      beste = s;
    }
  }
  return beste;
}
