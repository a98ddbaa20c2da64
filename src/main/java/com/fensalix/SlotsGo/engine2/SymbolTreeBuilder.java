/*
 * Builds the prefix tree SpinGenerator walks: each of the first lineCount paylines adds a path of
 * five row choices, and each node's visits counts lines passing through it. clear zeroes counts
 * but keeps nodes, so after a rebuild with fewer lines stale nodes have zero visits, which
 * SpinGenerator treats as absent.
 */
package com.fensalix.SlotsGo.engine2;

import com.fensalix.SlotsGo.game.BaseScene;

public class SymbolTreeBuilder {

   final SlotMachine machine;
   TreeNode tree = new TreeNode();
   int[] counts = new int[5];

   SymbolTreeBuilder(SlotMachine machine) {
      this.machine = machine;
   }

   // Builds a prefix tree of the rows used by the first lineCount paylines
   void buildTree(int lineCount) {
      this.tree.clear();
      TreeNode root = this.tree;

      for(int line = 0; line < lineCount; ++line) {
         TreeNode node = this.tree;
         int[] rows = BaseScene.PAYLINES[line];

         for(int reel = 0; reel < 5; ++reel) {
            int row = rows[reel];
            if(node.children[row] == null) {
               node.children[row] = new TreeNode();
            }

            node = node.children[row];
            ++node.visits;
         }
      }

   }
}
