/*
 * Plays and evaluates a seven-column, six-row connect-four board packed into two ints, laid out as
 * the bit map below describes. setze drops a stone for the side to move and flips bit 42, and
 * gewinnt tests whether that side can complete four by dropping into a column. The pruefe,
 * pruefeKurz, pruefeSchnell, sieg and niederlage methods search replies recursively and encode
 * each outcome as a signed number. spielDatei and its helpers first look positions up in sorted
 * files under vier.dataDir for stone counts listed in vier.dataListe, and fall back to the Datei
 * search variants, which mix file lookups with search. The search methods copy the two words
 * before playing, because setze and the 64-bit bit setters write into the array they are given.
 */
package BrineVo;

/**
 * Holds no mutable state of its own: the fields are constants, and each method works on the arrays
 * and values it is passed, apart from the Fourwins and Spielfeld2 objects some methods write to.
 */
class Tools{


/*
 Spielfeld (int[2], 64 Bit):

 Position einer Zelle = (Zeile * 7) + Spalte

 Bit 0-41 : Farbe der Steine in den belegten Zellen
 Bit 42   : Farbe des naechsten Steins
 Bit 43-63: Hoehe der Spalten, je 3 Bits ab 43 + 3*Spalte
*/


static final int ANZAHLSPALTEN = 7;
/**
 * Colour bit value 0; setze compares a cell's bit against it to decide whether to set or clear
 * that bit.
 */
static final int WEISS = 0;
static final int SCHWARZ = 1;

 /**
  * Drops a stone of the side to move into spalte and returns the same array, changed in place. A
  * column outside 0 to 6 returns the position unchanged, and a full column (height 6) throws. The
  * cell is height times 7 plus column, so with height 2 in column 3 the stone lands in cell 17.
  */
 public static int[] setze(int[] stellung, int spalte) throws Exception
{
	if(spalte >= ANZAHLSPALTEN || spalte < 0){
		return stellung;
	}
	int hoehe;
	hoehe = getSpalte(stellung, spalte);
	if(hoehe >= 6){
		throw new Exception("Spalte " + (spalte + 1) + " ist schon voll! ");
	}
	int zelle = ANZAHLSPALTEN * hoehe + spalte;

	// An empty cell's colour bit may hold a leftover value, because spiegel and invertiere also
	// write empty cells, so the bit is forced to equal bit 42 instead of being assumed zero; it is
	// only flipped when the two differ.
	if(getBit(stellung, zelle) != getBit(stellung, 42)){
		if(getBit(stellung, zelle) == WEISS){
			stellung = setBit(stellung, zelle);
		}else{
			stellung = unsetBit(stellung, zelle);
		}
	}

	// Hoehe der Spalte um eins erhoehen (3-Bit-Zaehler)
	int posSp = 43 + 3*spalte;

	// Ripple-carry increment of the column's 3-bit counter: 1-bits are cleared upward until a 0 is
	// found, and that bit is set. Height 3 (low to high 1,1,0) becomes 4 (0,0,1). Height is at
	// most 5 here, so the carry never leaves the three bits.
	while(getBit(stellung, posSp) == 1) {
		stellung = unsetBit(stellung, posSp);
		posSp++;
	}
	stellung = setBit(stellung, posSp);

	// Spieler wechseln
	if(getBit(stellung, 42) == 1){
		stellung = unsetBit(stellung, 42);
	}else{
		stellung = setBit(stellung, 42);
	}

	// Returns the array object that was passed in, so callers that still need the old position
	// must copy it first, as testeDatei and the search methods do.
	return stellung;
}

 /**
  * Plays spalte on a copy and looks up the resulting position. Callers read the result from the
  * mover's side: negative means the move wins, 0 means a draw and positive means a loss.
  */
 static int testeDatei(int[] stellung, int spalte, java.io.File dataDir, int anzahlSteine) throws Exception{
	int[] neu = new int[2];
	 neu[0] = stellung[0];
	 neu[1] = stellung[1];
	 neu = setze(neu, spalte);
	 // The count after the move is needed, because testeDatei2 derives the record width in the
	 // file from it.
	 anzahlSteine++;
	 return testeDatei2(neu, dataDir, anzahlSteine);
	 }

 /**
  * Returns 0 when the position's code is in the ...u.dat file, -1 when it is in the ...n.dat file
  * and 1 when it is in neither; callers take a negative value as a loss for the side to move in
  * this position. anzahlSteine must equal the stones on the board, since it fixes the record
  * width. A missing directory or file throws, and the callers catch that to fall back to search.
  */
 static int testeDatei2(int[] stellung, java.io.File dataDir, int anzahlSteine) throws Exception{

	    java.io.File datei;
	    java.io.File dir;
	    String kennung;
	    String ersteZiffer;
	    String zweiteZiffer;
	 int[] hoehen;
	    int tmp2;
	    int zahl = 0;
	 int i;
	 int j;
	 int zaehler = 0;
	    boolean spiegeln;

	 hoehen = new int[7];
	 for (i = 0; i < 7; i++) {
	   hoehen[i] = getSpalte(stellung, i);
	 }
	    // Mirror images share one file entry. The outer column pair decides first, then the next
	    // pair inward: heights 0,0,0,1,0,0,1 are mirrored because column 0 is lower than column 6,
	    // which gives 1,0,0,1,0,0,0. When every pair is equal the position stays as it is.
	    spiegeln = false;

	 // Stellung spiegeln, wenn die rechte Seite hoeher ist als die linke
	   if(hoehen[0] > hoehen[6]){
	       spiegeln = false;
	     }else if(hoehen[0] < hoehen[6]){
	       spiegeln = true;
	     }else if(hoehen[1] > hoehen[5]){
	       spiegeln = false;
	     }else if(hoehen[1] < hoehen[5]){
	       spiegeln = true;
	     }else if(hoehen[2] > hoehen[4]){
	       spiegeln = false;
	     }else if(hoehen[2] < hoehen[4]){
	       spiegeln = true;
	     }else{
	       spiegeln = false;
	     }
	     // The heights are swapped as well, so that packing and file names use the mirrored board;
	     // column 3 keeps its place.
	     if(spiegeln){
	       stellung = spiegel(stellung);
	       tmp2 = hoehen[0];
	       hoehen[0] = hoehen[6];
	       hoehen[6] = tmp2;
	       tmp2 = hoehen[1];
	       hoehen[1] = hoehen[5];
	       hoehen[5] = tmp2;
	       tmp2 = hoehen[2];
	       hoehen[2] = hoehen[4];
	       hoehen[4] = tmp2;
	     }

	 // Farben der belegten Zellen spaltenweise zu einer Zahl packen
	 for(i = 0; i < 7; i++){
	   // Bit zaehler of zahl takes the colour of the j-th stone of column i, counted column by
	   // column from the bottom. With heights 2,1,0,0,0,0,0, cells 0 and 7 fill bits 0 and 1 and
	   // cell 1 fills bit 2. A position with more than 32 stones would need bits past 31, where
	   // the 32-bit setBit throws.
	   for(j = 0; j < hoehen[i]; j++){
	     if((getBit(stellung,7*j + i) == 1)){
	       zahl = setBit(zahl, zaehler);
	     }
	     zaehler++;
	   }
	 }
	 // Verzeichnis aus den Hoehen der ersten beiden Spalten
	 ersteZiffer = Integer.toString(hoehen[0]);
	 zweiteZiffer = Integer.toString(hoehen[1]);
	 // The directory name joins the first two heights, for example "21", and the file stem joins
	 // all seven, for example "2100000".
	 dir = new java.io.File(dataDir,ersteZiffer+zweiteZiffer);
	 if(!dir.isDirectory()){
	   throw new Exception(dir.getAbsolutePath() + " ist kein Verzeichnis");
	 }
	 // Dateiname aus allen Spaltenhoehen; zuerst die u-Datei, dann die n-Datei durchsuchen
	 kennung = ersteZiffer+zweiteZiffer+Integer.toString(hoehen[2])+Integer.toString(hoehen[3])+Integer.toString(hoehen[4])+Integer.toString(hoehen[5])+Integer.toString(hoehen[6]);
	 datei = new java.io.File(dir,kennung+"u.dat");
	 if(!datei.isFile()){
	   throw new Exception(datei.getAbsolutePath() + " ist keine Datei");
	 }
	    // The u file is searched first, and a code found there returns 0 without opening the n
	    // file.
	    if(inDatei2(datei,zahl,anzahlSteine)){
	   return 0;
	    }
	 datei = new java.io.File(dir,kennung+"n.dat");
	 if(!datei.isFile()){
	   throw new Exception(datei.getAbsolutePath() + " ist keine Datei");
	 }
	    if(inDatei2(datei,zahl,anzahlSteine)){
	   return -1;
	    }
	 // A code in neither file still yields an outcome, 1.
	 return 1;
 }

 /**
  * Scans linearly for zahl in a file of fixed-width records and relies on ascending order: it
  * stops at the first record not smaller than zahl and answers whether that record equals it. An
  * empty file gives false.
  */
 static boolean inDatei(java.io.File datei, int zahl, int anzahlSteine) throws Exception{
	 java.io.RandomAccessFile leser;
	    int anzahlBytes;
	 int i;
	 int vergl;
	 int wert;
	 leser = new java.io.RandomAccessFile(datei,"r");
	 // Record width is ceil(anzahlSteine / 8) bytes: 8 stones give 1 byte and 9 stones give 2.
	 anzahlBytes = (anzahlSteine + 7) / 8;

	 if(leser.getFilePointer() >= datei.length()){
	   leser.close();
	   return false;
	 }
	 wert = leser.readUnsignedByte();
	 for(i = 1; i < anzahlBytes; i++){
	   // Bytes are little-endian: byte i is shifted by 8*i bits, so with 2-byte records the bytes
	   // 0x05 and 0x01 read as 0x0105, which is 261.
	   wert = wert | (leser.readUnsignedByte() << 8 * i);
	 }
	 // A record is compared only while more bytes follow it, so the last record is compared after
	 // the loop.
	 while(leser.getFilePointer() < datei.length()){
	   vergl = vergleiche(zahl,wert);
	   if(vergl <= 0){
	     leser.close();
	     if(vergl == 0){
	       return true;
	     }else{
	       return false;
	     }
	   }
	   wert = leser.readUnsignedByte();
	   for(i = 1; i < anzahlBytes; i++){
	     wert = wert | (leser.readUnsignedByte() << 8 * i);
	   }
	 }
	 if(vergleiche(zahl,wert) == 0){
	   leser.close();
	   return true;
	 }else{
	   leser.close();
	   return false;
	 }
 }

 // Binaere Suche in der sortierten Datei
 static boolean inDatei2(java.io.File datei, int zahl, int anzahlSteine) throws Exception{
   // anfang and ende are byte offsets bracketing the records still possible, and mitte is their
   // midpoint rounded down to a record boundary so that each seek starts at a record.
   java.io.RandomAccessFile leser;
	    long anfang;
	    long ende;
	 long mitte;
	 long mitteRoh;
	    int anzahlBytes;
	 int i;
	 int vergl;
	 int wert;
	 anfang = 0;
	 leser = new java.io.RandomAccessFile(datei,"r");
	 anzahlBytes = (anzahlSteine + 7) / 8;
	 ende = datei.length();
	 // Files shorter than 9 bytes go to the linear scan.
	 if(ende < 9){
	   leser.close();
	   return inDatei(datei,zahl,anzahlSteine);
	 }
	 mitteRoh = (ende + anfang)/2;
	 // Example with 3-byte records and length 12: mitteRoh 6 gives mitte 6; if zahl is smaller,
	 // ende becomes 6 and mitte 3; if smaller again, ende becomes 3, mitteRoh 1 rounds to 0, which
	 // equals anfang, and the loop ends.
	 mitte = mitteRoh - mitteRoh % anzahlBytes;
	 while(mitte != anfang){
	   leser.seek(mitte);
	   wert = leser.readUnsignedByte();
	   for(i = 1; i < anzahlBytes; i++){
	     wert = wert | (leser.readUnsignedByte() << 8 * i);
	   }
	   vergl = vergleiche(zahl,wert);
	   if(vergl == 0){
	     leser.close();
	     return true;
	   }
	   // A smaller zahl moves the upper bound down to mitte; a larger one moves the lower bound up
	   // to mitte, which then marks a record already compared.
	   if(vergl < 0){
	    ende = mitte;
	   }else{
	    anfang = mitte;
	   }
	   mitteRoh = (ende + anfang)/2;
	   mitte = mitteRoh - mitteRoh % anzahlBytes;
	 }
	 // Der erste Eintrag wurde in der Schleife nie verglichen
	 if(mitte == 0){
	   // Only offset 0 can end the loop unread; any other final anfang was compared earlier as a
	   // mitte.
	   leser.seek(mitte);
	   wert = leser.readUnsignedByte();
	   for(i = 1; i < anzahlBytes; i++){
	     wert = wert | (leser.readUnsignedByte() << 8 * i);
	   }
	   leser.close();
	   vergl = vergleiche(zahl,wert);
	   if(vergl == 0){
	     return true;
	   }
	 }
	 leser.close();
	 return false;
 }

 /**
  * Signed three-way comparison: 1, -1 or 0, so vergleiche(5, 9) is -1.
  */
 static int vergleiche(int zahl, int zahl2) throws Exception
 {
   if(zahl > zahl2){
     return 1;
   }
   if(zahl < zahl2){
     return -1;
   }else{
     return 0;
   }
 }

 /**
  * Chooses a column for the side to move. A column that wins at once is returned directly.
  * Otherwise each playable column is rated from the files when the stone count after the move is
  * listed in vier.dataListe, and by pruefDatei search when it is not listed or the lookup throws.
  * A random winning column is preferred, then a draw, then a loss. The outcome is shown in
  * anzeigeL1 and anzeigeL2, and the method throws when every column is full.
  */
 static int spielDatei(Fourwins vier, int[] stellung, int spieltiefe, boolean optimiert) throws Exception
 {
  int[] neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
 
  int tmp;
  int i;
  int zufall;
  int[] rueckWert;
  int anzahlSteine;
  int anzahlSiege = 0;
  int anzahlNiederlagen = 0;
  int anzahlUnentschieden = 0;

  // -1000 marks a full column and -500 a playable column not yet rated; rated values are negative
  // for a win, 0 for a draw and positive for a loss. Both markers are negative, so later tests
  // exclude -1000 before counting a negative value as a win.
  rueckWert = new int[7];
  for (i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      if(gewinnt(neu,i)){
        return i;
      }
      rueckWert[i] = -500;
    }
  }

  anzahlSteine = getSpalte(neu,0) + getSpalte(neu,1) + getSpalte(neu,2) + getSpalte(neu,3) + getSpalte(neu,4) + getSpalte(neu,5) + getSpalte(neu,6);
  // dataListe is searched for the count wrapped in commas on both sides, so ",1," does not match
  // 11 or 12. The count tested is the one after the move.
  if(vier.dataListe.indexOf("," + Integer.toString(anzahlSteine+1) + ",") != -1){
    for(i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        try{
        	rueckWert[i] = testeDatei(neu,i,vier.dataDir, anzahlSteine);
            if(rueckWert[i] < 0){
              anzahlSiege++;
            }else if(rueckWert[i] == 0){
              anzahlUnentschieden++;
            }else{
              anzahlNiederlagen++;
            }
        }
        catch (Exception err) {
          err.printStackTrace();
	      System.err.println(err.getMessage());
          // A failed lookup goes back to -500, so the search loop below rates that column instead.
          rueckWert[i] = -500;
        }
      }
    }
  }
  // Columns still at -500, whether unlisted or failed, are rated by search, with the column shown
  // via meldung while it runs.
  for(i = 0; i < 7; i++){
    if(rueckWert[i] == -500){
    vier.meldung("Prüfe: \nSpalte: " + (i+1), false);
    rueckWert[i] = pruefDatei(neu,spieltiefe,i,vier.dataListe, vier.dataDir, anzahlSteine);
      if(rueckWert[i] < 0){
        anzahlSiege++;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  vier.meldung("", false);

  if(anzahlSiege > 0){
    // An even stone count shows the side to move as Spieler1 and an odd count as Spieler2.
    if((anzahlSteine % 2) == 0){
      vier.anzeigeL1.setText("Spieler1");
      vier.anzeigeL2.setText("kann gewinnen");
    }else{
      vier.anzeigeL1.setText("Spieler2");
      vier.anzeigeL2.setText("kann gewinnen");
    }
    // Zufaellig einen der gewinnenden Zuege waehlen
    tmp = -1;
    // zufall is uniform in 1 to anzahlSiege, and the scan stops at the zufall-th winning column:
    // with wins in columns 2 and 5 and zufall 2, tmp ends at 5. The -1000 test keeps full columns,
    // which are negative too, from being counted.
    zufall = (int) ((Math.random() * anzahlSiege)+1);
    while(zufall > 0){
    	tmp++;
      if(rueckWert[tmp] < 0 && rueckWert[tmp]!=-1000){
    	  zufall--;
      }
    }
    return tmp;
  }

  if(anzahlUnentschieden > 0){
    vier.anzeigeL1.setText("Unentschieden");
    vier.anzeigeL2.setText("");

    // With optimiert, the draw column is picked by wenigUnentschieden on the original position
    // instead.
    if(optimiert){
      return wenigUnentschieden(vier, stellung);
    }
    tmp = -1;
    zufall = (int) ((Math.random() * anzahlUnentschieden)+1);
    while(zufall > 0){
      tmp++;
      if(rueckWert[tmp] == 0){
    	  zufall--;
      }
    }
    return tmp;
  }

  if(anzahlNiederlagen > 0){
    if((anzahlSteine % 2) == 0){
      vier.anzeigeL1.setText("Spieler2");
      vier.anzeigeL2.setText("kann gewinnen");
    }else{
      vier.anzeigeL1.setText("Spieler1");
      vier.anzeigeL2.setText("kann gewinnen");
    }

    // With optimiert, the column is picked by wenigSiege, which limits the opponent's winning
    // replies.
    if(optimiert){
      return wenigSiege(vier, stellung);
    }
    // Kodierung je Spalte: 3 = voll, 1 = spielbar
    tmp = 0;
    for (i = 0; i < 7; i++) {
      if(rueckWert[i] == -1000){
      tmp = tmp*10 + 3;
      }else{
      tmp = tmp*10 + 1;
      }
      }
      // This seven-digit code is returned instead of a column index, with column 0 as the leading
      // digit, so full columns 0 and 6 give 3111113.
      return tmp;
  }
  // Reached only when no column is playable, because every playable column ends up in one of the
  // three counts.
  throw new Exception("Spielfeld ist schon voll");
}

/**
 * Plays each playable column on a fresh copy, scores the opponent's resulting position with
 * anzahlSiege at depth 8, keeps the columns with the lowest score and returns one of them at
 * random. The empty-list test lets the first playable column start the list regardless of the
 * starting value 10000.
 */
static int wenigSiege(Fourwins vier, int[] stellung) throws Exception
{
  int rueckWert;
  int wert;
  int zufall;
  int[] neu;
  java.util.Vector spalte;
  neu = new int[2];

  wert = 10000;
  spalte = new java.util.Vector();
  for (int i = 0; i < 7; i++) {
    // neu is reloaded from stellung on each pass, because setze changed it in place on the
    // previous pass.
    neu[0] = stellung[0];
    neu[1] = stellung[1];
    if(getSpalte(neu,i) != 6){
      neu = setze(neu, i);
      rueckWert = anzahlSiege(vier, neu, 8);
      if(rueckWert < wert || spalte.size() == 0){
        wert = rueckWert;
        spalte = new java.util.Vector();
        spalte.add(new Integer(i));
      }else if(rueckWert == wert){
        spalte.add(new Integer(i));
      }
    }
  }
  if(spalte.size() > 0){
    zufall = (int)(Math.random() * spalte.size());
    return ((Integer)spalte.get(zufall)).intValue();
  }
  throw new Exception("Spielfeld ist schon voll\nException in Funktion wenigSiege");
}

/**
 * Same selection as wenigSiege, but scored with anzahlUnentschieden, so lower scores mean the
 * opponent has no winning reply, fewer drawing replies and more losing ones.
 */
static int wenigUnentschieden(Fourwins vier, int[] stellung) throws Exception
{
  int rueckWert;
  int wert;
  int zufall;
  int[] neu;
  java.util.Vector spalte;
  neu = new int[2];

  wert = 10000;
  spalte = new java.util.Vector();
  for (int i = 0; i < 7; i++) {
    neu[0] = stellung[0];
    neu[1] = stellung[1];
    if(getSpalte(neu,i) != 6){
      neu = setze(neu, i);
      rueckWert = anzahlUnentschieden(vier, neu, 8);
      if(rueckWert < wert || spalte.size() == 0){
        wert = rueckWert;
        spalte = new java.util.Vector();
        spalte.add(new Integer(i));
      }else if(rueckWert == wert){
        spalte.add(new Integer(i));
      }
    }
  }
  if(spalte.size() > 0){
    zufall = (int)(Math.random() * spalte.size());
    return ((Integer)spalte.get(zufall)).intValue();
  }
  throw new Exception("Spielfeld ist schon voll\nException in Funktion wenigUnentschieden");
}

/**
 * Scores a position for the side to move by counting its winning, drawing and losing replies,
 * rated from the files when the next count is listed and by pruefDatei otherwise. An immediate win
 * scores 1000 or more. Every score gets 0 to 4 of random noise from zufall.
 */
static int anzahlSiege(Fourwins vier, int[] stellung, int spieltiefe) throws Exception
{
  int[] neu;
  int i;
  int zufall;
  int[] rueckWert;
  int anzahlSteine;
  int anzahlSiege = 0;
  int anzahlNiederlagen = 0;
  int anzahlUnentschieden = 0;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];

  zufall = (int)(Math.random() * 5);

  rueckWert = new int[7];
  for (i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      if(gewinnt(neu,i)){
        return 1000+zufall;
      }
      rueckWert[i] = -500;
    }
  }

  anzahlSteine = getSpalte(neu,0) + getSpalte(neu,1) + getSpalte(neu,2) + getSpalte(neu,3) + getSpalte(neu,4) + getSpalte(neu,5) + getSpalte(neu,6);
  if(vier.dataListe.indexOf("," + Integer.toString(anzahlSteine+1) + ",") != -1){
    for(i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        try{
          rueckWert[i] = testeDatei(neu,i, vier.dataDir, anzahlSteine);
          if(rueckWert[i] < 0){
            anzahlSiege++;
          }else if(rueckWert[i] == 0){
            anzahlUnentschieden++;
          }else{
            anzahlNiederlagen++;
          }
        }
        catch (Exception err) {
          err.printStackTrace();
	      System.err.println(err.getMessage());
          rueckWert[i] = -500;
        }
      }
    }

    // A single winning reply with no draw scores only 2*zufall, 0 to 8. Otherwise, for example, 2
    // wins, 1 draw, 3 losses and zufall 3 give 20 - 2 - 12 + 3 = 9. Replies whose lookup threw
    // stay at -500, count nowhere and are not searched here.
    if(anzahlSiege == 1 && anzahlUnentschieden == 0){
      return 2 * zufall;
    }else{
      return anzahlSiege * 10 - 2 * anzahlUnentschieden - 4 * anzahlNiederlagen + zufall;
    }
  }

  // Reached only when the next stone count has no file; each reply is then searched with
  // pruefDatei at the given depth.
  for(i = 0; i < 7; i++){
    if(rueckWert[i] == -500){
      vier.meldung("Prüfe: \nSpalte: " + (i+1), false);
      rueckWert[i] = pruefDatei(neu,spieltiefe,i,vier.dataListe, vier.dataDir, anzahlSteine);
      if(rueckWert[i] < 0){
        anzahlSiege++;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  vier.meldung("", false);

  if(anzahlSiege == 1 && anzahlUnentschieden == 0){
    return 2*zufall;
  }else{
    return  anzahlSiege * 10 - 2 * anzahlUnentschieden - 4 * anzahlNiederlagen + zufall;
  }
}

/**
 * Scores like anzahlSiege, but any winning reply gives 900 plus noise, and otherwise the score is
 * 2*draws - 2*losses + zufall: 3 draws, 2 losses and zufall 1 give 6 - 4 + 1 = 3.
 */
static int anzahlUnentschieden(Fourwins vier, int[] stellung, int spieltiefe) throws Exception
{
  int[] neu;
  int i;
  int zufall;
  int[] rueckWert;
  int anzahlSteine;
  int anzahlSiege = 0;
  int anzahlNiederlagen = 0;
  int anzahlUnentschieden = 0;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];

  zufall = (int)(Math.random() * 5);

  rueckWert = new int[7];
  for (i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      if(gewinnt(neu,i)){
        return 1000+zufall;
      }
      rueckWert[i] = -500;
    }
  }

  anzahlSteine = getSpalte(neu,0) + getSpalte(neu,1) + getSpalte(neu,2) + getSpalte(neu,3) + getSpalte(neu,4) + getSpalte(neu,5) + getSpalte(neu,6);
  if(vier.dataListe.indexOf("," + Integer.toString(anzahlSteine+1) + ",") != -1){
    for(i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        try{
          rueckWert[i] = testeDatei(neu,i, vier.dataDir, anzahlSteine);
          if(rueckWert[i] < 0){
            anzahlSiege++;
          }else if(rueckWert[i] == 0){
            anzahlUnentschieden++;
          }else{
            anzahlNiederlagen++;
          }
        }
        catch (Exception err) {
          err.printStackTrace();
	      System.err.println(err.getMessage());
          rueckWert[i] = -500;
        }
      }
    }

    if(anzahlSiege >= 1){
      return  900 + zufall;
    }else{
      return 2 * anzahlUnentschieden - 2 * anzahlNiederlagen + zufall;
    }
  }

  for(i = 0; i < 7; i++){
    if(rueckWert[i] == -500){
      vier.meldung("Prüfe: \nSpalte: " + (i+1), false);
      rueckWert[i] = pruefDatei(neu,spieltiefe,i,vier.dataListe, vier.dataDir, anzahlSteine);
      if(rueckWert[i] < 0){
        anzahlSiege++;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  vier.meldung("", false);

  if(anzahlSiege >= 1){
    return 900+zufall;
  }else{
    return 2*anzahlUnentschieden - 2*anzahlNiederlagen + zufall;
  }
}

/**
 * Rates the position for the side to move as 1 for a win, 0 for a draw and -1 for a loss. It
 * checks in this order: an immediate win, a file for the current count looked up directly, a file
 * for the next count looked up per move, and otherwise a search per move with the six-argument
 * pruefDatei.
 */
static int pruefDatei(Fourwins vier, int[] stellung, int spieltiefe) throws Exception
{
  int[] neu;
  int i;
  int[] rueckWert;
  int anzahlSteine;
  boolean unentschieden;
  boolean niederlage;

  unentschieden = false;
  niederlage = false;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];

  rueckWert = new int[7];
  for (i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      if(gewinnt(neu,i)){
        return 1;
      }
      rueckWert[i] = -500;
    }
  }

  anzahlSteine = getSpalte(neu,0) + getSpalte(neu,1) + getSpalte(neu,2) + getSpalte(neu,3) + getSpalte(neu,4) + getSpalte(neu,5) + getSpalte(neu,6);
  if(vier.dataListe.indexOf("," + Integer.toString(anzahlSteine) + ",") != -1){
    // When the current count is listed, the position itself is looked up and no move is tried.
    return testeDatei2(neu, vier.dataDir, anzahlSteine);
  }

  if(vier.dataListe.indexOf("," + Integer.toString(anzahlSteine+1) + ",") != -1){
    for(i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        try{
          rueckWert[i] = testeDatei(neu,i, vier.dataDir, anzahlSteine);
          if(rueckWert[i] < 0){
            return 1;
          }else if(rueckWert[i] == 0){
            unentschieden = true;
          }else{
            niederlage = true;
          }
        }
        catch (Exception err) {
          err.printStackTrace();
	      System.err.println(err.getMessage());
          rueckWert[i] = -500;
        }
      }
    }

    // A draw outranks losses. When every lookup threw, neither flag is set and 0 is returned
    // without search.
    if(unentschieden){
      return 0;
    }else if(niederlage){
      return -1;
    }
    return 0;
  }

  // No depth check is needed here, because the six-argument pruefDatei decrements spieltiefe and
  // stops at 0.
  for(i = 0; i < 7; i++){
    if(rueckWert[i] == -500){
      rueckWert[i] = pruefDatei(neu,spieltiefe,i,vier.dataListe, vier.dataDir, anzahlSteine);
      if(rueckWert[i] < 0){
        return 1;
      }else if(rueckWert[i] == 0){
        unentschieden = true;
      }else{
        niederlage = true;
      }
    }
  }

  if(unentschieden){
    return 0;
  }else if(niederlage){
    return -1;
  }
  return 0;
}

/**
 * Picks a column by rating each move with pruefeSchnell: an immediate win first, then the quickest
 * forced win, then a seven-digit code when draws exist, then the slowest loss. It throws when all
 * columns are full.
 */
static int pruefe2(int[] stellung, int spieltiefe) throws Exception
{
  int[] neu;
  int[] rueckWert;
  int tmp;
  int spalte;
  int anzahlZuege;
  int anzahlSiege = 0;
  int anzahlNiederlagen = 0;
  int anzahlUnentschieden = 0;

  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];

  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return i;
      }
    }
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      // In the values returned, negative means the column wins, positive means it loses, and 0
      // means a draw or that depth ran out. The size is 10 + 10*k + c, where c is the column of
      // the deciding reply and k grows by one per nested level, so a smaller k means a quicker
      // result.
      rueckWert[i] = pruefeSchnell(neu,spieltiefe, i);
      if(rueckWert[i] < 0){
        anzahlSiege++;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  if(anzahlSiege > 0){
    anzahlZuege = 100;
    for(int i = 0; i < 7; i++){
      if((rueckWert[i] != -1000) && (rueckWert[i] < 0)){
        // -r/10 drops the column digit: values -21 in column 1 and -35 in column 4 give tmp 2 and
        // 3, so column 1, the quicker win, is chosen.
        tmp = (-rueckWert[i]/10);
        if(tmp < anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    return spalte;
  }

  if(anzahlUnentschieden > 0){
    // Kodierung je Spalte: 1 = unentschieden, 3 = voll, 2 = sonst
    tmp = 0;
    // No column won in this branch, so 2 marks a loss: full columns 0 and 6, a draw in column 3
    // and losses elsewhere give 3221223.
    for (int i = 0; i < 7; i++) {
      if(rueckWert[i] == 0){
        tmp = tmp*10 + 1;
      }else if(rueckWert[i] == -1000){
        tmp = tmp*10 + 3;
      }else{
        tmp = tmp*10 + 2;
      }
    }
    return tmp;
  }

  if(anzahlNiederlagen > 0){
    anzahlZuege = -1;
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        // The loss with the largest tens part, the longest delay, is chosen; ties keep the lower
        // column.
        tmp = (rueckWert[i]/10);
        if(tmp > anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    return spalte;
  }
  throw new Exception("Spielfeld ist schon voll");
}

/**
 * Same selection as pruefe2, but each move is rated by the full three-argument pruefe, and a draw
 * column is chosen at random.
 */
static int pruefe(int[] stellung, int spieltiefe) throws Exception
{
  int[] neu;
  int[] rueckWert;
  int tmp;
  int spalte;
  int anzahlZuege;
  int anzahlSiege = 0;
  int anzahlNiederlagen = 0;
  int anzahlUnentschieden = 0;

  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];

  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return i;
      }
    }
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      rueckWert[i] = pruefe(neu,spieltiefe, i);
      if(rueckWert[i] < 0){
        anzahlSiege++;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  if(anzahlSiege > 0){
    anzahlZuege = 100;
    for(int i = 0; i < 7; i++){
      if((rueckWert[i] != -1000) && (rueckWert[i] < 0)){
        tmp = (-rueckWert[i]/10);
        if(tmp < anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    return spalte;
  }

  if(anzahlUnentschieden > 0){
    spalte = -1;
      // zufall is uniform in 1 to anzahlUnentschieden, and the scan stops at that drawing column.
      int zufall = (int) ((Math.random() * anzahlUnentschieden)+1);
      while(zufall > 0){
    	  spalte++;
    	 if(rueckWert[spalte]==0){
    	  zufall--;
    	 }
    }
    return spalte;
  }

  if(anzahlNiederlagen > 0){
    anzahlZuege = -1;
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        tmp = (rueckWert[i]/10);
        if(tmp > anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    return spalte;
  }
  throw new Exception("Spielfeld ist schon voll");
}

/**
 * Plays spalte on a copy and searches the opponent's replies to depth spieltiefe, answering from
 * the mover's side. It returns 10+i if the opponent wins at once in column i; 0 for a draw, a full
 * board or exhausted depth; a positive value 10+10k+c for the opponent's quickest forced win; or a
 * negative value -(10+10k+c) when every reply loses, with the slowest loss chosen.
 */
static int pruefe(int[] stellung, int spieltiefe, int spalte) throws Exception
{
  int[] neu;
  int[] rueckWert;
  int tmp;
  int anzahlZuege;
  int anzahlSiege = 0;
  int anzahlNiederlagen = 0;
  int anzahlUnentschieden = 0;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;

  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return 10+i;
      }
    }
  }

  // The immediate-win test runs before this cut-off, so a one-move win is still seen at the last
  // level.
  if(spieltiefe <= 0){
    return 0;
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      rueckWert[i] = pruefe(neu,spieltiefe, i);
      if(rueckWert[i] < 0){
        anzahlSiege++;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  if(anzahlSiege > 0){
    anzahlZuege = 100;
    for(int i = 0; i < 7; i++){
      if((rueckWert[i] != -1000) && (rueckWert[i] < 0)){
        tmp = (-rueckWert[i]/10);
        if(tmp < anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    // A reply of -31 in column 2 gives tmp 3 and a return of 10 + 30 + 2 = 42, one tens step above
    // the reply's own value.
    return 10 + 10*anzahlZuege + spalte;
  }

  if(anzahlUnentschieden > 0){
    return 0;
  }

  if(anzahlNiederlagen > 0){
    anzahlZuege = -1;
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        tmp = (rueckWert[i]/10);
        if(tmp > anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    // Replies 21 and 35 give tmp 2 and 3, so the column with 35 is kept and the result is -(10 +
    // 30 + that column).
    return -(10 + 10*anzahlZuege + spalte);
  }
  // Reached when the opponent has no playable reply, which counts as a draw.
  return 0;
}

/**
 * Plays spalte and proves only forced wins for the replying side: it returns 10+i when reply i
 * wins at once, 10+10k+i at the first reply i for which niederlage is negative, and 0 otherwise,
 * including when depth runs out. The first such reply is taken, not the quickest.
 */
static int sieg(int[] stellung, int spieltiefe, int spalte) throws Exception
{
  int[] neu;
  int[] rueckWert;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;
  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return 10+i;
      }
    }
  }

  if(spieltiefe <= 0){
    return 0;
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      rueckWert[i] = niederlage(neu,spieltiefe, i);
      if(rueckWert[i] < 0){
        // -r/10 turns -44 into 4, so the result becomes 10 + 40 + i.
        return 10 + 10*(-rueckWert[i]/10) + i;
      }
    }
  }
  return 0;
}

/**
 * Like sieg, but it returns only 1 or 0 and uses the files: it advances the stone count with the
 * move and returns 1 when the replying side wins at once, has a reply the files rate as winning,
 * or has a reply for which niederlageDatei proves a forced win.
 */
static int siegDatei(int[] stellung, int spieltiefe, int spalte, String dataListe, java.io.File dataDir, int anzahlSteine) throws Exception
{
  int[] neu;
  int[] rueckWert;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;
  anzahlSteine++;
  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      if(gewinnt(neu,i)){
        return 1;
      }
      rueckWert[i] = -500;
    }
  }

  // With a file present, a lookup that throws counts as not winning and is not searched, and no
  // search follows.
  if(dataListe.indexOf("," + Integer.toString(anzahlSteine+1) + ",") != -1){
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        try{
          rueckWert[i] = testeDatei(neu,i, dataDir, anzahlSteine);
          if(rueckWert[i] < 0){
            return 1;
          }
        }catch (Exception err) {
          err.printStackTrace();
	      System.err.println(err.getMessage());
          rueckWert[i] = -500;
        }
      }
    }
    return 0;
  }

  // The depth cut-off comes after the immediate-win and file checks, so both still apply at the
  // last level.
  if(spieltiefe <= 0){
    return 0;
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] == -500){
      rueckWert[i] = niederlageDatei(neu,spieltiefe, i, dataListe, dataDir, anzahlSteine);
      if(rueckWert[i] < 0){
        return 1;
      }
    }
  }
  return 0;
}

/**
 * Plays spalte and returns -1 only when every reply by the other side is shown to lose, either
 * rated positive by the files or given 1 by siegDatei. Any reply that wins at once, draws or wins
 * in the files, or cannot be shown lost within the depth, gives 0.
 */
static int niederlageDatei(int[] stellung, int spieltiefe, int spalte, String dataListe, java.io.File dataDir, int anzahlSteine) throws Exception
{
  int[] neu;
  int[] rueckWert;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;
  anzahlSteine++;
  spalte = -1000;
  boolean niederlage = false;
  boolean suchen = false;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      if(gewinnt(neu,i)){
        return 0;
      }
      rueckWert[i] = -500;
    }
  }

  if(dataListe.indexOf("," + Integer.toString(anzahlSteine+1) + ",") != -1){
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        try{
          rueckWert[i] = testeDatei(neu,i, dataDir, anzahlSteine);
          if(rueckWert[i] <= 0){
            return 0;
          }else{
            niederlage = true;
          }
        }catch (Exception err) {
          err.printStackTrace();
	      System.err.println(err.getMessage());
          rueckWert[i] = -500;
          suchen = true;
        }
      }
    }
    // A reply whose lookup failed is left at -500 and searched below.
    if(!suchen){
      // With no failed lookup, every playable reply was rated losing, since any other rating
      // returned early; niederlage is false only when no reply could be played.
      if(niederlage){
        return -1;
      }
      return 0;
    }
  }

  if(spieltiefe <= 0){
    return 0;
  }

  // Only replies still at -500 are searched; those rated by the files were losing, because any
  // other rating already returned.
  for(int i = 0; i < 7; i++){
    if(rueckWert[i] == -500){
      rueckWert[i] = siegDatei(neu,spieltiefe, i, dataListe, dataDir, anzahlSteine);
      if(rueckWert[i] <= 0){
        return 0;
      }else{
        niederlage = true;
      }
    }
  }
  // niederlage stays false when there was no reply to play, which gives 0.
  if(niederlage){
    return -1;
  }
  return 0;
}

/**
 * Win-only counterpart of sieg with the same sign convention: negative when every reply by the
 * other side leaves the player of spalte a forced win according to sieg, and 0 otherwise,
 * including for an immediate reply win or exhausted depth. The reply with the largest sieg value,
 * the slowest defeat, sets the encoded result.
 */
static int niederlage(int[] stellung, int spieltiefe, int spalte) throws Exception
{
  int[] neu;
  int[] rueckWert;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;
  spalte = -1000;
  boolean niederlage = false;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return 0;
      }
    }
  }

  if(spieltiefe <= 0){
    return 0;
  }
  int tmp = 0;
  int j = -1;
  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      rueckWert[i] = sieg(neu,spieltiefe, i);
      if(rueckWert[i] <= 0){
        return 0;
      }else if(rueckWert[i] > tmp){
        tmp = rueckWert[i];
        j = i;
        niederlage = true;
      }
    }
  }
  if(niederlage){
    // (tmp/10)*10 clears the column digit before 10 and j are added: sieg values 21 in column 2
    // and 35 in column 4 give tmp 35, j 4 and -(10 + 30 + 4) = -44.
    return -(10 + ((tmp/10)*10 + j));
  }
  return 0;
}

/**
 * Same contract and encoding as the three-argument pruefe, but it returns at the first winning
 * reply rather than the quickest. After the first drawing reply, the remaining replies are only
 * checked with the win-only niederlage, since the mover can then do no better than a draw.
 */
static int pruefeSchnell(int[] stellung, int spieltiefe, int spalte) throws Exception
{
  boolean unentschieden;
  int[] neu;
  int[] rueckWert;
  int tmp;
  int anzahlZuege;
  int anzahlNiederlagen = 0;

  unentschieden = false;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;
  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return 10+i;
      }
    }
  }

  if(spieltiefe <= 0){
    return 0;
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      // Once a draw is known, a later reply matters only if it wins for the opponent, so
      // niederlage, which proves only wins, replaces the full search.
      if(unentschieden){
        rueckWert[i] = niederlage(neu,spieltiefe, i);
        if(rueckWert[i] < 0){
          return 10 + 10*(-rueckWert[i]/10) + i;
        }
      }else{
        rueckWert[i] = pruefeSchnell(neu,spieltiefe, i);
        if(rueckWert[i] < 0){
          return 10 + 10*(-rueckWert[i]/10) + i;
        }else if(rueckWert[i] == 0){
          unentschieden = true;
        }else{
          anzahlNiederlagen++;
        }
      }
    }
  }
  if(unentschieden){
    return 0;
  }
  if(anzahlNiederlagen > 0){
    anzahlZuege = -1;
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        tmp = (rueckWert[i]/10);
        if(tmp > anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    // Every reply lost for the opponent, so the value is negative and the slowest loss is kept, as
    // in pruefe.
    return -(10 + 10*anzahlZuege + spalte);
  }
  return 0;
}

/**
 * File-aware counterpart of pruefeSchnell with plain results. It plays spalte, advances the stone
 * count and returns 1 when the replying side wins (at once, by file or by search), 0 for a draw or
 * depth cut-off, and -1 when every reply loses. After a draw is seen, the remaining replies only
 * go to niederlageDatei.
 */
static int pruefDatei(int[] stellung, int spieltiefe, int spalte, String dataListe, java.io.File dataDir, int anzahlSteine) throws Exception
{
  boolean unentschieden = false;
  boolean niederlage = false;
  boolean suchen = false;
  int[] neu;
  int[] rueckWert;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;
  anzahlSteine++;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      if(gewinnt(neu,i)){
        return 1;
      }
      rueckWert[i] = -500;
    }
  }

  // The file lookup applies to the count after the reply, anzahlSteine+1.
  if(dataListe.indexOf("," + Integer.toString(anzahlSteine+1) + ",") != -1){
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        try{
          rueckWert[i] = testeDatei(neu,i, dataDir, anzahlSteine);
          if(rueckWert[i] < 0){
            return 1;
          }else if(rueckWert[i] == 0){
            unentschieden = true;
          }else{
            niederlage = true;
          }
        }catch (Exception err) {
          err.printStackTrace();
	      System.err.println(err.getMessage());
          rueckWert[i] = -500;
          suchen = true;
        }
      }
    }

    // A reply whose lookup failed is left at -500 and searched below.
    if(!suchen){
      // With no failed lookup, the file ratings decide alone, and a draw outranks losses.
      if(unentschieden){
        return 0;
      }else if(niederlage){
        return -1;
      }
      return 0;
    }
  }

  if(spieltiefe <= 0){
    return 0;
  }

  // Flags set from the file ratings carry into this loop, so a draw found in the files already
  // sends failed replies to niederlageDatei.
  for(int i = 0; i < 7; i++){
    if(rueckWert[i] == -500){
      if(unentschieden){
        rueckWert[i] = niederlageDatei(neu,spieltiefe, i, dataListe, dataDir, anzahlSteine);
        if(rueckWert[i] < 0){
          return 1;
        }
      }else{
        rueckWert[i] = pruefDatei(neu,spieltiefe, i, dataListe, dataDir, anzahlSteine);
        if(rueckWert[i] < 0){
          return 1;
        }else if(rueckWert[i] == 0){
          unentschieden = true;
        }else{
          niederlage = true;
        }
      }
    }
  }
  if(unentschieden){
    return 0;
  }else if(niederlage){
    return -1;
  }
  return 0;
}

/**
 * Picks a column using the three-argument pruefeKurz and returns the first column rated as a win,
 * not the quickest. Otherwise it picks a random draw, then the slowest loss, and throws when all
 * columns are full.
 */
static int pruefeKurz(int[] stellung, int spieltiefe) throws Exception
{
  int[] neu;
  int[] rueckWert;
  int tmp;
  int spalte;
  int anzahlZuege;
  int anzahlUnentschieden = 0;
  int anzahlNiederlagen = 0;

  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];

  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return i;
      }
    }
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      rueckWert[i] = pruefeKurz(neu,spieltiefe, i);
      if(rueckWert[i] < 0){
        return i;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  if(anzahlUnentschieden > 0){
    spalte = -1;
      int zufall = (int) ((Math.random() * anzahlUnentschieden)+1);
      while(zufall > 0){
    	  spalte++;
    	 if(rueckWert[spalte]==0){
    	  zufall--;
    	 }
    }
    return spalte;
  }

  if(anzahlNiederlagen > 0){
    anzahlZuege = -1;
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        tmp = (rueckWert[i]/10);
        if(tmp > anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    return spalte;
  }
  throw new Exception("Spielfeld ist schon voll");
}

/**
 * Same selection as the two-argument pruefeKurz, with each move rated by the three-argument
 * pruefeSchnell.
 */
static int pruefeSchnell(int[] stellung, int spieltiefe) throws Exception
{
  int[] neu;
  int[] rueckWert;
  int tmp;
  int spalte;
  int anzahlZuege;
  int anzahlUnentschieden = 0;
  int anzahlNiederlagen = 0;

  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];

  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return i;
      }
    }
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      rueckWert[i] = pruefeSchnell(neu,spieltiefe, i);
      if(rueckWert[i] < 0){
        return i;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else{
        anzahlNiederlagen++;
      }
    }
  }

  if(anzahlUnentschieden > 0){
    spalte = -1;
      int zufall = (int) ((Math.random() * anzahlUnentschieden)+1);
      while(zufall > 0){
    	  spalte++;
    	 if(rueckWert[spalte]==0){
    	  zufall--;
    	 }
    }
    return spalte;
  }
  if(anzahlNiederlagen > 0){
    anzahlZuege = -1;
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        tmp = (rueckWert[i]/10);
        if(tmp > anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    return spalte;
  }
  throw new Exception("Spielfeld ist schon voll");
}

/**
 * Same encoding as the three-argument pruefe, but it returns at the first reply that wins for the
 * opponent instead of the quickest one, so a loss value's tens part may exceed the shortest line.
 */
static int pruefeKurz(int[] stellung, int spieltiefe, int spalte) throws Exception
{
  int[] neu;
  int[] rueckWert;
  int tmp;
  int anzahlZuege;
  int anzahlUnentschieden = 0;
  int anzahlNiederlagen = 0;
  neu = new int[2];
  neu[0] = stellung[0];
  neu[1] = stellung[1];
  neu = setze(neu, spalte);
  spieltiefe--;

  spalte = -1000;
  rueckWert = new int[7];
  for (int i = 0; i < 7; i++) {
    if(getSpalte(neu,i) == 6){
      rueckWert[i] = -1000;
    }else{
      rueckWert[i] = 0;
      if(gewinnt(neu,i)){
        return 10+i;
      }
    }
  }

  if(spieltiefe <= 0){
    return 0;
  }

  for(int i = 0; i < 7; i++){
    if(rueckWert[i] != -1000){
      rueckWert[i] = pruefeKurz(neu,spieltiefe, i);
      if(rueckWert[i] < 0){
        return 10 + 10*(-rueckWert[i]/10) + i;
      }else if(rueckWert[i] == 0){
        anzahlUnentschieden++;
      }else {
        anzahlNiederlagen++;
      }
    }
  }

  if(anzahlUnentschieden > 0){
    return 0;
  }

  if(anzahlNiederlagen > 0){
    anzahlZuege = -1;
    for(int i = 0; i < 7; i++){
      if(rueckWert[i] != -1000){
        tmp = (rueckWert[i]/10);
        if(tmp > anzahlZuege){
          anzahlZuege = tmp;
          spalte = i;
        }
      }
    }
    return -(10 + 10*anzahlZuege + spalte);
  }
  return 0;
}

/**
 * Returns a new array with the position reflected left to right: cell row*7+col moves to
 * row*7+6-col, so cell 9 (row 1, column 2) goes to cell 11, and column col's height bits move to
 * column 6-col. Bit 42 comes over with the copy, since it is the only bit neither loop writes. The
 * catch only logs, as every position passed to the bit methods lies within 0 to 63.
 */
static int[] spiegel(int[] stellung){
  int gespiegelt[] = new int[2];
  gespiegelt[0] = stellung[0];
  gespiegelt[1] = stellung[1];
  try {
    for (int i = 0; i < 7; i++) {
      for (int j = 0; j < 6; j++) {
        if(getBit(stellung,7*j + i) == 1){
          gespiegelt = setBit(gespiegelt,7*j + 6 - i);
        }else{
          gespiegelt = unsetBit(gespiegelt,7*j + 6 - i);
        }
      }
    }
    for (int i = 0; i < 7; i++) {
      for (int j = 0; j < 3; j++) {
        if(getBit(stellung,43 + 3*i + j) == 1){
          gespiegelt = setBit(gespiegelt,43 + 3*(6-i) + j);
        }else{
          gespiegelt = unsetBit(gespiegelt,43 + 3*(6-i) + j);
        }
      }
    }
    return gespiegelt;
  }catch (Exception err) {
    err.printStackTrace();
	System.err.println(err.getMessage());
  }
  return gespiegelt;
}

/**
 * Returns a copy with the colour of every cell and the side-to-move bit 42 swapped, leaving the
 * heights unchanged. The return values of setBit and unsetBit can be dropped, because they write
 * into invertiert itself.
 */
static int[] invertiere(int[] stellung){
  int invertiert[] = new int[2];
  invertiert[0] = stellung[0];
  invertiert[1] = stellung[1];

  try {
    for (int i = 0; i <= 42; i++) {
      if(getBit(stellung,i) == 1){
        unsetBit(invertiert,i);
      }else{
        setBit(invertiert,i);
      }
    }
    return invertiert;
  }catch (Exception err) {
    err.printStackTrace();
	System.err.println(err.getMessage());
  }
  return invertiert;
}

/**
 * Reads the 3-bit height with the low bit first, so bits 1,0,1 give 5. A column outside 0 to 6
 * throws.
 */
static int getSpalte(int[] stellung, int spalte) throws Exception
{
  int rueckWert;
  int start;
  if(spalte >= ANZAHLSPALTEN || spalte < 0){
    throw new Exception("Fehler in Fkt 'getSpalte()':\nVariable Spalte ungueltig");
  }
  start = 43 + 3*spalte;
  rueckWert = getBit(stellung, start) + 2 * getBit(stellung, start+1) + 4 * getBit(stellung, start+2);
  return rueckWert;
}

// 64 Bit
static int getBit(int[] stellung, int position) throws Exception{

  int wort;
  if(position < 0 || position > 63){
    throw new Exception("position: " + position + "\nUeberlauf in getBit");
  }
  // Positions 32 to 63 live in stellung[1], so position 45 reads bit 13 of the second word.
  // Masking with 1 after the arithmetic shift ignores sign-extended bits.
  if(position > 31){
    wort = stellung[1];
    position -= 32;
  }else{
    wort = stellung[0];
  }
  wort = wort >> position;
  return (1 & wort);
}

// 32 Bit
static int getBit(int zahl, int position) throws Exception{

  // Single-int form of getBit; positions are limited to 0 to 31.
  if(position < 0 || position > 31){
    throw new Exception("position: " + position + "\nUeberlauf in getBit");
  }
  zahl = zahl >> position;
  return (1 & zahl);
}

/**
 * Returns 10+i for the lowest column i where a stone of the side to move (bit 42) would complete
 * four, or 0 when none does; full columns are skipped. For each column it counts matching stones
 * along both diagonals and the row through the free cell, starting at 1 for the new stone, and
 * checks the three stones below for a vertical four.
 */
static int gewinnt(int[] stellung) throws Exception
{
  int steigend;
  int i;
  int[] hoehen = new int[7];
  int nachbar;
  int waagerecht;
  int zelle;
  int pos;
  for (i = 0; i < 7; i++) {
    hoehen[i] = getSpalte(stellung, i);
  }
  for (i = 0; i < 7; i++) {
    if (hoehen[i] != 6) {
    steigend = 1;
    // pos is the free cell. In steps, -8 is one row down and one column left, +8 up-right, -6
    // down-right, +6 up-left and ±1 along the row. nachbar tracks the column so that a walk stops
    // at the board edge instead of wrapping: from cell 13 (row 1, column 6), +8 would reach 21,
    // column 0 of row 3.
    pos = hoehen[i] * 7 + i;
    // hoehen[zelle % 7] > zelle / 7 holds only for occupied cells, so a stale colour bit in an
    // empty cell is never counted.
    for(nachbar = i - 1, zelle = pos - 8; nachbar >= 0 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); steigend++, nachbar--, zelle -= 8){
    }
    for(nachbar = i + 1, zelle = pos + 8; nachbar < 7 && zelle < 42 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); steigend++, nachbar++, zelle += 8){
    }
    int fallend = 1;
    for(nachbar = i + 1, zelle = pos - 6; nachbar < 7 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); fallend++, nachbar++, zelle -= 6){
    }
    for(nachbar = i - 1, zelle = pos + 6; nachbar >= 0 && zelle <= 41 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); fallend++, nachbar--, zelle += 6){
    }
    waagerecht = 1;
    for(nachbar = i - 1, zelle = pos - 1; nachbar >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); waagerecht++, zelle--, nachbar--){
    }
    for(nachbar = i + 1, zelle = pos + 1; nachbar < 7 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); waagerecht++, zelle++, nachbar++){
    }
    // Any count of 4 or more is a win, and both tests return the same value.
    if((steigend > 4) || (fallend > 4) || (waagerecht > 4)){
      return 10 + i;
    }
    if((steigend == 4) || (fallend == 4) || (waagerecht == 4)){
      return 10 + i;
    }
    // With height h at least 3, the stones in rows h-1, h-2 and h-3 must all match bit 42; height
    // 3 in column 2 checks cells 16, 9 and 2.
    if(hoehen[i] >= 3){
      pos = (hoehen[i] - 1)*7+i;
      if((getBit(stellung, pos) == (getBit(stellung, 42))) && (getBit(stellung, pos - 7) == (getBit(stellung, 42))) && (getBit(stellung, pos - 14) == (getBit(stellung, 42)))){
          return 10 + i;
      }
    }
    }
  }
  return 0;
}

/**
 * Runs the tests of the one-argument gewinnt for a single column and returns true or false. The
 * column must not be full, since its pos would then lie past the colour bits.
 */
static boolean gewinnt(int[] stellung, int column) throws Exception
{
  int steigend;
  int i;
  int[] hoehen = new int[7];
  int nachbar;
  int waagerecht;
  int zelle;
  int pos;
  for (i = 0; i < 7; i++) {
    hoehen[i] = getSpalte(stellung, i);
  }
  for (i = 0; i < 7; i++) {
    if(i == column){
    steigend = 1;
    pos = hoehen[i] * 7 + i;
    for(nachbar = i - 1, zelle = pos - 8; nachbar >= 0 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); steigend++, nachbar--, zelle -= 8){
    }
    for(nachbar = i + 1, zelle = pos + 8; nachbar < 7 && zelle < 42 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); steigend++, nachbar++, zelle += 8){
    }
    int fallend = 1;
    for(nachbar = i + 1, zelle = pos - 6; nachbar < 7 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); fallend++, nachbar++, zelle -= 6){
    }
    for(nachbar = i - 1, zelle = pos + 6; nachbar >= 0 && zelle <= 41 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); fallend++, nachbar--, zelle += 6){
    }
    waagerecht = 1;
    for(nachbar = i - 1, zelle = pos - 1; nachbar >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); waagerecht++, zelle--, nachbar--){
    }
    for(nachbar = i + 1, zelle = pos + 1; nachbar < 7 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); waagerecht++, zelle++, nachbar++){
    }
    if((steigend > 4) || (fallend > 4) || (waagerecht > 4)){
      return true;
    }
    if((steigend == 4) || (fallend == 4) || (waagerecht == 4)){
        return true;
    }
    if(hoehen[i] >= 3){
      pos = (hoehen[i] - 1)*7+i;
      if((getBit(stellung, pos) == (getBit(stellung, 42))) && (getBit(stellung, pos - 7) == (getBit(stellung, 42))) && (getBit(stellung, pos - 14) == (getBit(stellung, 42)))){
        return true;
      }
    }
    }

  }
  return false;
}

// Wie gewinnt, merkt sich aber die Zellen der Viererreihe in feld.feldRot
static boolean gewinnt(Spielfeld2 feld, int[] stellung, int column) throws Exception
{
  // Runs the same tests as the two-argument gewinnt for column, and also writes the cells of each
  // four found into feld.feldRot in walk order.
  boolean rueckWert = false;
  int steigend;
  int i;
  int[] hoehen = new int[7];
  int nachbar;
  int waagerecht;
  int zelle;
  int j;
  int pos;
  for (i = 0; i < 7; i++) {
    hoehen[i] = getSpalte(stellung, i);
  }
  for (i = 0; i < 7; i++) {
    if(i == column){
    steigend = 1;
    pos = hoehen[i] * 7 + i;
    for(nachbar = i - 1, zelle = pos - 8; nachbar >= 0 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); steigend++, nachbar--, zelle -= 8){
    }
    for(nachbar = i + 1, zelle = pos + 8; nachbar < 7 && zelle < 42 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); steigend++, nachbar++, zelle += 8){
    }
    int fallend = 1;
    for(nachbar = i + 1, zelle = pos - 6; nachbar < 7 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); fallend++, nachbar++, zelle -= 6){
    }
    for(nachbar = i - 1, zelle = pos + 6; nachbar >= 0 && zelle <= 41 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); fallend++, nachbar--, zelle += 6){
    }
    waagerecht = 1;
    for(nachbar = i - 1, zelle = pos - 1; nachbar >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); waagerecht++, zelle--, nachbar--){
    }
    for(nachbar = i + 1, zelle = pos + 1; nachbar < 7 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); waagerecht++, zelle++, nachbar++){
    }
    j = 1;

    // For a diagonal or row four, feldRot[0] receives the new cell, and j counts entries from 1 as
    // each matching neighbour is written, the downward walk before the upward one. Several winning
    // directions are written one after another.
    if((steigend >= 4) || (fallend >= 4) || (waagerecht >= 4)){
        i = column;
      pos = hoehen[i] * 7 + i;
      feld.feldRot[0] = pos;
        nachbar = i-1;
        if(steigend >= 4){
      for(zelle = pos - 8; nachbar >= 0 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); zelle -= 8){
            nachbar--;
            feld.feldRot[j] = zelle;
            j++;
            }
      zelle = pos + 8;
            nachbar = i+1;
            for(; nachbar < 7 && zelle < 42 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); zelle += 8){
                nachbar++;
                feld.feldRot[j] = zelle;
                j++;
            }
        }

        if(fallend >= 4){
      zelle = pos - 6;
            nachbar = i + 1;
            for(; nachbar < 7 && zelle >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); zelle -= 6){
            nachbar++;
                feld.feldRot[j] = zelle;
                j++;
            }
            nachbar = i - 1;
      zelle = pos + 6;
            for(; nachbar >= 0 && zelle <= 41 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); zelle += 6){
            nachbar--;
                feld.feldRot[j] = zelle;
                j++;
            }
        }

        if(waagerecht >= 4){
            nachbar = i-1;
      zelle = pos - 1;
            for(; nachbar >= 0 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); zelle--, nachbar--){
                feld.feldRot[j] = zelle;
                j++;
            }
            nachbar = i + 1;
      zelle = pos + 1;
            for(; nachbar < 7 && hoehen[zelle % 7] > zelle / 7 && getBit(stellung, zelle) == getBit(stellung, 42); zelle++){
            nachbar++;
                feld.feldRot[j] = zelle;
                j++;
            }
        }

        rueckWert = true;
    }
    // For a vertical four, index 0 is overwritten with the top existing stone, and the new cell,
    // that stone and the two below follow from j. With no other line, j is 1, and column 2 at
    // height 3 gives feldRot[0] = 16 and 23, 16, 9, 2 at indexes 1 to 4.
    if(hoehen[i] >= 3){
      pos = (hoehen[i] - 1)*7+i;
      if((getBit(stellung, pos) == (getBit(stellung, 42))) && (getBit(stellung, pos - 7) == (getBit(stellung, 42))) && (getBit(stellung, pos - 14) == (getBit(stellung, 42)))){
            feld.feldRot[0] = pos;
        feld.feldRot[j] = pos + 7;
            feld.feldRot[j + 1] = pos;
            feld.feldRot[j + 2] = pos - 7;
            feld.feldRot[j + 3] = pos - 14;
            rueckWert = true;
      }
    }
    }
  }
  return rueckWert;
}

// 32 Bit
public static int setBit(int zahl, int position) throws Exception{
  int eins = 1;
  if(position < 0 || position > 31){
    throw new Exception("position: " + position + "\nUeberlauf in setBit");
  }
  // Position 5 ORs in 32, and position 31 sets the sign bit.
  eins <<= position;
  zahl |= eins;
  return zahl;
}

// 64 Bit
public static int[] setBit(int[] stellung, int position) throws Exception{
  // Writes into stellung itself and returns the same array, so only the callers' copies keep an
  // earlier position unchanged.
  int eins = 1;
  int wort;
  int wortNr = 0;
  if(position < 0 || position > 63){
    throw new Exception("position: " + position + "\nUeberlauf in setBit");
  }
  if(position > 31){
    wortNr = 1;
    wort = stellung[1];
    position -= 32;
  }else{
    wort = stellung[0];
  }
  eins <<= position;
  stellung[wortNr] = wort | eins;
  return stellung;
}

// 64 Bit
public static int[] unsetBit(int[] stellung, int position) throws Exception{

  int eins = 1;
  int wort;
  int wortNr = 0;
  if(position < 0 || position > 63){
    throw new Exception("position: " + position + "\nUeberlauf in unsetBit");
  }
  if(position > 31){
    wortNr = 1;
    wort = stellung[1];
    position -= 32;
  }else{
    wort = stellung[0];
  }
  eins <<= position;
  // XOR with all ones inverts the mask: for position 3, the value 8 becomes all ones except bit 3,
  // and the AND clears just that bit.
  eins ^= 0xFFFFFFFF;
  stellung[wortNr] = wort & eins;
  return stellung;
}


}
