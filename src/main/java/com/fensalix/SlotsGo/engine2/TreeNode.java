/*
 * One node of the payline prefix tree: children indexed by row, visits counting lines through it,
 * and clear zeroing visits across the subtree without removing nodes.
 */
package com.fensalix.SlotsGo.engine2;

public class TreeNode {
   TreeNode[] children = new TreeNode[4];
   byte visits;

   TreeNode() {
      for(int i = 0; i < 4; ++i) {
         this.children[i] = null;
      }

      this.visits = 0;
   }

   void clear() {
      this.visits = 0;

      for(int i = 0; i < 4; ++i) {
         if(this.children[i] != null) {
            this.children[i].clear();
         }
      }

   }
}
