/*
 * Persists a SlotMachine's payout, feature and bonus state to the record file Slot_Mac_Code.rec
 * through SaveStorage. save writes a version tag of 2, then bankroll, FeatureTimer and BonusState
 * fields, then the volatility model. load reads the tag and restores either the shorter version 1
 * layout or the longer version 2 layout; an unknown tag resets the machine, and a read error or a
 * file that cannot be opened also resets it and writes a fresh save. The stream carries no field
 * names, so writeState and the read methods must keep the same order.
 */
package com.fensalix.SlotsGo.engine2;

import android.content.Context;

import com.fensalix.SlotsGo.scene.SaveStorage;
import com.dalretec.gbd.Globals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SaveManager {
    final SlotMachine machine;
    SaveStorage records;

    public SaveManager(SlotMachine m) {
        this.machine = m;
        this.records = new SaveStorage();
    }

    /**
     * Order matches writeState: five bankroll ints, FeatureTimer's seven values, then BonusState's
     * four; a version 1 record ends here.
     */
    private void readState(DataInputStream is) throws IOException {
        int rtpScore = is.readInt();
        int totalBet = is.readInt();
        int expectedReturn = is.readInt();
        int accumulator = is.readInt();
        int spinCount = is.readInt();
        this.machine.bankroll.restore(rtpScore, totalBet, expectedReturn, accumulator, spinCount);
        boolean armed = is.readBoolean();
        int threshold = is.readInt();
        int counter = is.readInt();
        boolean inFeature = is.readBoolean();
        int timeAccum = is.readInt();
        int ticks = is.readInt();
        int bonusPoints = is.readInt();
        this.machine.featureTimer.restore(armed, threshold, counter, inFeature, timeAccum, ticks, bonusPoints);
        boolean active = is.readBoolean();
        int elapsed = is.readInt();
        int frames = is.readInt();
        int credits = is.readInt();
        this.machine.bonus.restore(active, elapsed, frames, credits);
    }

    private void writeState(DataOutputStream os) throws IOException {
        os.writeInt(this.machine.bankroll.rtpScore);
        os.writeInt(this.machine.bankroll.totalBet);
        os.writeInt(this.machine.bankroll.expectedReturn);
        // accumulator, timeAccum and elapsed are truncated to int, so their fractions are lost
        // across a save and load.
        os.writeInt((int)this.machine.bankroll.accumulator);
        os.writeInt(this.machine.bankroll.spinCount);
        os.writeBoolean(this.machine.featureTimer.armed);
        os.writeInt(this.machine.featureTimer.threshold);
        os.writeInt(this.machine.featureTimer.counter);
        os.writeBoolean(this.machine.featureTimer.inFeature);
        os.writeInt((int)this.machine.featureTimer.timeAccum);
        os.writeInt(this.machine.featureTimer.ticks);
        os.writeInt(this.machine.featureTimer.bonusPoints);
        os.writeBoolean(this.machine.bonus.active);
        os.writeInt((int)this.machine.bonus.elapsed);
        os.writeInt(this.machine.bonus.frames);
        os.writeInt(this.machine.bonus.credits);
        os.writeFloat(this.machine.bankroll.volatilityModel.debt);
        os.writeInt(this.machine.bankroll.volatilityModel.state);
        os.writeInt(this.machine.bankroll.volatilityModel.streak);
        os.writeInt(this.machine.bankroll.volatilityModel.duration);
    }

    /**
     * Version 2 appends the volatility model after the common block, so this reuses readState and
     * then reads the four extra values.
     */
    private void readExtendedState(DataInputStream is) throws IOException {
        this.readState(is);
        float debt = is.readFloat();
        int state = is.readInt();
        int streak = is.readInt();
        int duration = is.readInt();
        this.machine.bankroll.volatilityModel.restoreState(debt, state, streak, duration);
    }

    private void resetMachine() {
        this.machine.reset();
    }

    public void save() {
        if(this.records.openOutput((Context) Globals.app, "Slot_Mac_Code.rec")) {
            try {
                // The leading 2 makes load choose readExtendedState.
                this.records.output.writeInt(2);
                this.writeState(this.records.output);
            } catch (Exception e) {
                ;
            }

            this.records.closeOutput();
        }

    }

    public void load() {
        this.records.reset();
        if(this.records.openInput((Context) Globals.app, "Slot_Mac_Code.rec")) {
            try {
                switch(this.records.input.readInt()) {
                    case 1:
                        this.readState(this.records.input);
                        break;
                    case 2:
                        this.readExtendedState(this.records.input);
                        break;
                    // An unknown version resets the machine but leaves the file as it is.
                    default:
                        this.resetMachine();
                }

                this.records.closeInput();
            } catch (Exception e) {
                // The input is closed before save opens the same file name for output.
                this.records.closeInput();
                this.resetMachine();
                this.save();
            }
        } else {
            this.resetMachine();
            this.save();
        }
    }
}
