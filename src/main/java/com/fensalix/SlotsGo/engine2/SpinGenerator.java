/*
 * Tries to lay one line of a single symbol across the leading reels, following the payline tree
 * from SymbolTreeBuilder and keeping the added payout under SlotMachine's budget. spin decides
 * whether to try, picks a length and symbol, walks reels choosing rows present in the tree, then
 * writes cells and records payout. computePayout prices a partial line using the tree's visit
 * counts, and streak, raised by recordMiss and cleared by reset, drives shouldAssist.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.symbol.Anchor;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class SpinGenerator {

   final SlotMachine machine;
   /**
    * Per reel: the row picked, and whether that cell already held another symbol and was kept.
    */
   final int[] chosen = new int[5];
   final boolean[] locked = new boolean[5];
   int streak;

   SpinGenerator(SlotMachine m) {
      machine = m;
      init();
   }

   /**
    * For each paying column, adds the new pay times the lines through that node and takes back the
    * previous pay for those lines. Example: pays 0, 5, 20 with 3 then 2 lines at columns 1 and 2
    * give 5*3, then 20*2 - 5*2, total 45.
    */
   int computePayout(Anchor symbol, int length, int[] rows) {
      int payout = 0;
      TreeNode node = machine.treeBuilder.tree;
      int lastPay = 0;

      int i;
      for(i = 0; i < length; ++i) {
         int pay = symbol.getPay(i);
         byte lineCount = node.children[rows[i]].visits;
         node = node.children[rows[i]];
         if(pay != 0) {
            payout += pay * lineCount;
            if(lastPay > 0) {
               payout -= lastPay * lineCount;
            }

            lastPay = pay;
         }
      }

      return payout;
   }

   void init() {
      this.reset();
   }

   final boolean spin(boolean losingStreak, boolean assist, boolean freeLine) {
      if(machine.bankroll.isTriggered()) {
         assist = false;
      }

      int score = machine.bankroll.rtpScore;
      // Clamped to 2000..5000, so an unassisted try happens 20% to 50% of the time.
      if(score < 2000) {
         score = 2000;
      }

      if(score > 5000) {
         score = 5000;
      }

      // A losing streak still gets a 1-in-10 try after a failed roll.
      if(!machine.bankroll.isBonusActive() && !assist && DrawUtil.randomBelow(10000) > score) {
         if(!losingStreak || DrawUtil.randomBelow(10) >= 1) {
            return false;
         }
      }

      boolean paid = false;
      // Of 270 picks, 70 give length 4, 80 give 3 and 120 give 2.
      int pick = DrawUtil.randomBelow(270);
      int length;
      if(pick < 70) {
         length = 4;
      } else if(pick < 150) {
         length = 3;
      } else {
         length = 2;
      }

      Anchor symbol = machine.reelGen.pickSymbol(length);
      // freeLine finds the first of ten session symbols paying at column 1, then picks an index
      // from there up to 9; if none pays, any of 0 to 9.
      if(freeLine) {
         int index = 0;
         while(true) {
            if(index >= 10) {
               index = 0;
               break;
            }

            if(machine.host.session.getSymbol(0, index).getPay(1) != 0) {
               break;
            }

            ++index;
         }

         index += DrawUtil.randomBelow(10 - index);
         if(index >= 10) {
            index = 9;
         }

         symbol = machine.host.session.getSymbol(0, index);
         length = 2;
      }

      TreeNode node = machine.treeBuilder.tree;
      int placed = 0;

      int reel;
      for(reel = 0; reel < length; ++reel) {
         int ok = 0;
         this.chosen[reel] = -1;
         this.locked[reel] = false;
         // Row 0 is bumped to 1 and the wrap goes to 1, so three tries cover rows 1 to 3.
         int row = DrawUtil.randomBelow(4);

         for(int attempt = 0; attempt < 3; ++attempt) {
            ok = 0;
            if(row == 0) {
               ++row;
            }

            if(node.children[row] != null && node.children[row].visits > 0) {
               if(symbol.getPay(reel) != 0) {
                  this.chosen[reel] = row;
                  // A paying column must keep the partial line under budget; a non-paying one only
                  // needs the row in the tree; freeLine accepts any tree row.
                  if(machine.isBelowBudget(this.computePayout(symbol, reel + 1, this.chosen))) {
                     ok = 1;
                  }
               } else {
                  ok = 1;
               }

               if(freeLine) {
                  ok = 1;
               }
            }

            // A cell used by another symbol is either kept and locked or refused by canPlace;
            // under freeLine a refused cell is overwritten anyway.
            if(ok != 0 && machine.reels[reel][row].count > 0 && machine.reels[reel][row].symbol != null && machine.reels[reel][row].symbol != symbol) {
               if(!machine.canPlace(reel, machine.reels[reel][row].count)) {
                  ok = 0;
                  if(freeLine) {
                     machine.reels[reel][row].symbol = symbol;
                  }
               } else {
                  this.locked[reel] = true;
               }
            }

            if(ok != 0) {
               break;
            }

            ++row;
            if(row >= 4) {
               row = 1;
            }
         }

         // Stopping at the first reel with no usable row keeps placed a run of consecutive reels
         // from reel 0.
         if(ok == 0) {
            break;
         }

         node = node.children[row];
         this.chosen[reel] = row;
         ++placed;
      }

      if(placed > 0) {
         machine.reelGen.reduceWeights(symbol.index, placed);
         // paid decides whether locked cells get getWildSymbol and whether counts and paidSoFar
         // grow; unlocked cells get the symbol either way.
         if(symbol.getPay(placed - 1) != 0) {
            paid = true;
         }
      }

      for(reel = 0; reel < placed; ++reel) {
         if(this.locked[reel]) {
            if(paid) {
               machine.reels[reel][this.chosen[reel]].symbol = machine.getWildSymbol();
            }
         } else {
            machine.reels[reel][this.chosen[reel]].symbol = symbol;
         }

         if(paid) {
            ++machine.reels[reel][this.chosen[reel]].count;
         }
      }

      if(paid) {
         machine.addPaid(this.computePayout(symbol, placed, this.chosen));
      }

      return paid;
   }

   void reset() {
      this.streak = 0;
   }

   void recordMiss() {
      ++this.streak;
   }

   boolean shouldAssist() {
      // Chance is 0.8 minus 0.1 per streak: streak 1 gives 70%, 3 gives 50%, 0 or 8 and above
      // never.
      return this.streak != 0 && (float)DrawUtil.randomBelow(100) * 0.01F < 0.8F - (float)this.streak * 0.1F;
   }
}
