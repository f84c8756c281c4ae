/*
 * Runs a small end-to-end demonstration of the Bayesian token filter against a MySQL database. It
 * clears the tables, trains on one text as spam and one as ham, scores a short token string, then
 * prints the most interesting tokens and per-token details. The order matters: training must
 * follow the reset so all counts start from zero, and scoring must follow training, since with
 * empty counts the scoring returns 0.5 and the queries return empty iterators.
 */
package base;

import filter.Filter;
import filter.TokenContainer;

import java.sql.SQLException;
import java.util.Iterator;

public class Main {

	public static void main(String[] args) {
		try {

			// Every split must begin with whitespace, so punctuation is only removed when it
			// follows a space. For example, "a ; b" gives "a" and "b", but "freigegeben. Es" gives
			// "freigegeben." with the dot kept.
			String delimiter = "\\s+[.,;]*\\s*";
			// The constructor loads the MySQL driver and opens the connection, so either checked
			// exception caught below can arise here.
			Filter testFilter = new Filter("jdbc:mysql://localhost/test",
					"filter", "filter", delimiter);
			// Empties both tables and inserts the single (0,0) counts row that every later count
			// update and emptiness check reads.
			testFilter.sanitizeDatabase();
			System.out.println("DATABASE has been sanitized");
			String s =
					"Das Team um den kostenlosen ISDN-, DSL- und Ethernet-Router fli4l hat die Version 3.0 des schlank gehaltenen Softwarerouters auf Basis von Linux freigegeben. Es lässt sich in der Grundausstattung auf einer Diskette installieren und arbeitet schon auf 486-Systemen mit 16 MByte Arbeitsspeicher. Fli4l lässt sich über optionale Pakete aber auch stark erweitern, wobei es dann unter Umständen einen schnelleren Rechner und Speichermedien mit mehr Platz erfordert; etwa Festplatten, Speicherkarten oder CDs.";

			String h =
					"Microsoft konkretisiert Schritt für Schritt die Hardware-Voraussetzungen, die zur optimalen Nutzung aller Funktionen des im Herbst erwarteten Windows-XP-Nachfolger Vista nötig sein werden. Während das offizielle Vista-Logo-Programm (für Hardware-Entwickler) zwar bereits mehrfach überarbeitet wurde, sich aber immer noch in einem Entwurfszustand (zurzeit 0.61) befindet, hat Microsoft den Windows-Experten Charlie Russel nun einen TechNet-Beitrag über die Hardware-Anforderungen von Windows Vista schreiben lassen. Anzeige Russel geht auf die Kern-Komponenten Hauptprozessor, Grafikkarte, Hauptspeicher, Festplatte, optische Laufwerke und Netzwerkadapter ein. Er bezieht sich ausdrücklich auf Erfahrungen mit der Beta-1-Version von Vista und formuliert Hardware-Anforderungen, die die meisten heute verkauften Mittelklasse-PCs erfüllen: Standard-Prozessor, 512 MByte Speicher, DirectX-9-Grafikkarte mit AGP- oder PCIe-Schnittstelle und 64 MByte lokalem Speicher, 7200-Touren-Festplatte, DVD-Brenner, 100-MBit-LAN-Chip und – vor allem bei Notebooks – 802.11-kompatibler WLAN-Adapter. Auch neuere Chipsätze mit eingebautem Grafikprozessor (GPU) sollen Vista-tauglich sein, wenn sie DirectX 9 unterstützen und mindestens 64 MByte vom Hauptspeicher belegen können, dann rät Russel aber zu einem Hauptspeicher von 1 GByte Kapazität – das haben heute bereits Sonderangebote aus dem Lebensmittelmarkt. Es ist davon auszugehen, dass Windows Vista auch auf Rechnern mit weniger Speicher und schwächerer Grafikkarte funktioniert, möglicherweise sind dann aber Funktionen wie die neuartige Desktop-Darstellung Aero (Glass) nicht nutzbar; Aero setzt auf die Windows Presentation Foundation (vormals Avalon), die 3D-Funktionen des Grafikchips verwendet und den Desktop-Inhalt in Form von 3D-Texturen zur Grafikkarte schickt. Die aktuellen Vista-Logo-Richtlinien werden diesbezüglich wesentlich konkreter als Russel: Um nicht nur ein Standard-Logo, sondern die Premium-Version auf die Grafikkarte beziehungsweise den PC kleben zu dürfen, muss die Grafik-Hardware Aero voll unterstützen. Dazu benötigt sie ein Interface, das mindestens 2 GByte/s transferiert (also AGP-8X, PCI Express oder einen im Chipsatz integrierten Grafikprozessor). Die erwähnten 64 MByte Grafikspeicher reichen bei Aero nur für eine Bildschirmauflösung von 1024 × 768, bis zu 1600 × 1200 Bildpunkten sind 128 MByte nötig und darüber 256 MByte – wobei Aero-taugliche Grafikkarten mit mehreren Ausgängen an jedem Ausgang Aero-tauglich sein müssen, um das Premium- Logo tragen zu dürfen. Von den DirectX-9-Funktionen setzt Aero insbesondere Pixel Shader 2.0 voraus. Auch Microsofts strategische Ausrichtung auf HDTV wird in den Logo-Richtlinien deutlicher als es Russel beschreibt: Premium-Logo-Grafiklösungen müssen weitgehende HDTV-Unterstützung mitbringen und die zugehörigen DirectX-Video-Acceleration-Funktionen kennen (DirectX VA 2.0). Besondere Regeln gelten für x64-Rechner: Während die x64-Version von Windows XP zurzeit mangels Treibern und sinnvollen Applikationen ein kümmerliches Schattendasein fristet, will Microsoft die x86-64-Technik mit Vista gehörig anschieben: Für die x64-Vista-Editionen soll es ein eigenes Logo geben, Microsoft macht Druck auf Hardware-Hersteller, von vornherein auch x64-Treiber zu entwickeln. Viele Fragen dazu klärt eine Vista-Logo-FAQ-Seite. In Bezug auf die Vista-Eignung sind anscheinend die richtigen Treiber wichtiger als ein schneller Hauptprozessor oder ein riesiger Hauptspeicher: Microsoft führt mit Vista eine neue Treiber-Architektur ein, die Windows Driver Foundation (WDF). Damit will Microsoft Ziele wie höhere Stabilität, einfachere Strukturen, bessere Wiederverwendbarkeit von Treiber-Code und möglicherweise auch strengere Kontrolle der Hardware-Schnittstellen erreichen. Vista (und Longhorn Server) unterscheiden zwischen Kernel-Mode Driver Framework (KMDF) und User-Mode Driver Framework (UMDF), für Grafikkarten gibt es das spezielle Longhorn Device Driver Model (LDDM), die Windows Imaging Architecture (WIA) löst bei Scannern und anderen Bildgebern TWAIN ab. Die wichtigsten PC-Chiphersteller – etwa AMD, ATI, Intel und Nvidia – informieren bereits über Vista-kompatible Produkte und kommende Treiber. Auch Microsoft gibt Geschäftskunden konkretere Tipps zur Hardware-Beschaffung für Vista. (ciw/c't)";
			
			// This is shredded with the same delimiter as the training texts, so "DSL-" keeps its
			// hyphen and matches the token learned from the spam text.
			String testTokens="die von DSL- für";
			// Each distinct token in the text is counted once, and the spam total rises by one.
			// The returned count of new tokens is ignored here.
			testFilter.trainFilter(s, "spam");
			testFilter.trainFilter(h, "ham");
			// Combines at most 15 tokens, but only tokens already in the database contribute. The
			// result is the product of the spammyness values divided by that product plus the
			// product of their complements.
			System.out.println("Spam-Value:  "
					+ testFilter.evaluateInput(testTokens,15));

			// Returns at most 10 rows ordered by distance from 0.5. A token seen only in the spam
			// text has 1/(1+0)=1, which is clamped to 0.999999, so it prints as interestingness
			// 0.499999.
			Iterator test = testFilter.queryDBForInterestingTokens(10);
			while (test.hasNext()) {
				// The iterator is raw, so each element needs a cast.
				TokenContainer temp = (TokenContainer) test.next();
				System.out.println("Token: " + temp.toString()
						+ " with interestingness: "
						+ temp.getInterestingness());
			}

			// Yields only the query tokens found in the database, sorted most-interesting-first by
			// TokenContainer.compareTo.
			Iterator test2 = testFilter.queryFilter(testTokens);
		while(test2.hasNext()){
			TokenContainer temp = (TokenContainer) test2.next();
					System.out.println("Details of Token: -=# " + temp.toString()
							+ " #=- are: -->> AppInSpam:"+ temp.getAppearancesInSpam()+"" 
							+" AppInHam:"+temp.getAppearancesInHam()+"" 
							+" Spammyness:"+temp.getSpammyness());}
		

		} catch (SQLException e) {
			// Only the constructor and the reset propagate SQLException; the training and query
			// methods catch and print their own.
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			// Raised when the MySQL driver class cannot be loaded.
			e.printStackTrace();
		}

	}

}
