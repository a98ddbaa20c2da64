/*
 * Stores and restores the model's balance, bet settings, free spins and level through SaveStorage
 * as a file of ints: a leading 1, then the six fields that writeState writes. load falls back to
 * the model's defaults and saves them straight away when the file cannot be opened or any read
 * throws.
 */
package com.fensalix.SlotsGo.engine;

import android.content.Context;

import com.fensalix.SlotsGo.scene.SaveStorage;
import com.dalretec.gbd.Globals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SaveManager {

    final GameModel game;
    SaveStorage store;

    public SaveManager(GameModel game) {
        this.game = game;
        this.store = new SaveStorage();
    }

    /**
     * Field order must match writeState: credits, line count, coins per line, free spins, level,
     * level progress.
     */
    private void readState(DataInputStream stream) throws IOException {
        this.game.credits = stream.readInt();
        this.game.lineCount = stream.readInt();
        this.game.coinsPerLine = stream.readInt();
        int freeSpins = stream.readInt();
        // Free spins are kept only when positive; otherwise the pending flag is cleared and the
        // count set to zero, matching the 0 that writeState writes when nothing is pending.
        if (freeSpins > 0) {
            this.game.game.hasPendingSpin = true;
            this.game.game.freeSpins = freeSpins;
        } else {
            this.game.game.hasPendingSpin = false;
            this.game.game.freeSpins = 0;
        }

        int level = stream.readInt();
        int levelProgress = stream.readInt();
        this.game.levelPanel.setLevel(level, levelProgress);
    }

    private void writeState(DataOutputStream stream) throws IOException {
        stream.writeInt(this.game.credits);
        stream.writeInt(this.game.lineCount);
        stream.writeInt(this.game.coinsPerLine);
        if (this.game.game.hasPendingSpin) {
            stream.writeInt(this.game.game.freeSpins);
        } else {
            stream.writeInt(0);
        }

        stream.writeInt(this.game.levelPanel.getLevel());
        stream.writeInt(this.game.levelPanel.getLevelProgress());
    }

    private void resetGame() {
        this.game.reset();
    }

    public void save() {
        if (this.store.openOutput((Context) Globals.app, "Slot_Mac_Inf.rec")) {
            try {
                // load reads this leading int and discards it. Any exception while writing is
                // swallowed, and the output is still closed afterwards.
                this.store.output.writeInt(1);
                this.writeState(this.store.output);
            } catch (Exception e) {
            }

            this.store.closeOutput();
        }
    }

    public void load() {
        this.store.reset();
        boolean opened = this.store.openInput((Context) Globals.app, "Slot_Mac_Inf.rec");
        if (opened) {
            try {
                this.store.input.readInt();
                this.readState(this.store.input);
                this.store.closeInput();
            } catch (Exception e) {
                // Fields read before the failure are overwritten by reset, so a short or damaged
                // file ends up with the full defaults saved over it.
                this.store.closeInput();
                this.resetGame();
                this.save();
            }
        } else {
            this.resetGame();
            this.save();
        }

    }
}
