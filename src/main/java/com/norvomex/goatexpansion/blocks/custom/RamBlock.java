/*
 * A directional block that, when a piston moves it, damages the block two steps away on the far
 * side, turning each piston push into a hit. Damage lives in the shared static map keyed by
 * position. Each hit lowers the stored health, updates the cracking overlay and plays a sound with
 * particles. When health runs out, the map entry is removed and the block is broken with drops.
 */
package com.norvomex.goatexpansion.blocks.custom;

import com.norvomex.goatexpansion.models.BlockDamageInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2665;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class RamBlock extends class_2248 {

    public static final class_2754<class_2350> FACING = class_2383.field_11177;

    private static final class_265 BASE_SHAPE = class_2248.method_9541(2, 0, 0, 14, 16, 16);

    /**
     * Shared by all ram blocks and keyed by position only; a hit in another world starts the entry
     * afresh.
     */
    private static final Map<class_2338, BlockDamageInfo> blockBreakingInfo = new ConcurrentHashMap<>();

    public RamBlock(class_4970.class_2251 settings) {
        super(settings);
        // Gives the default state a FACING value, which placement then replaces.
        method_9590(
                field_10647.method_11664()
                        .method_11657(FACING, class_2350.field_11043)
        );
    }

    /**
     * Returns the live shared map, not a copy, so the caller's changes affect the damage kept for
     * every ram.
     */
    public static Map<class_2338, BlockDamageInfo> getBlockBreakingInfo() {
        return blockBreakingInfo;
    }

    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0f;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is set to the opposite of the horizontal direction the placement context reports.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be added here, or the default-state call in the constructor would refer to a
        // property the block does not have.
        builder.method_11667(FACING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The base shape is narrowed in X (2 to 14) and full in Z. The two cases below swap this
        // to narrow Z for their facings, and every other facing keeps BASE_SHAPE.
        class_2350 direction = state.method_11654(FACING);
        return switch (direction) {
            case field_11039, field_11034 -> class_2248.method_9541(0, 0, 2, 16, 16, 14);
            default -> BASE_SHAPE;
        };
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        super.method_66388(state, world, pos, moved);
        // Only acts on the server and only when the moved flag is set, so ordinary placement or
        // removal does nothing.
        if (!moved || world.method_8608()) return;

        // Worked case: a ram at 0,0,0 facing negative Z has a piston behind it at 0,0,1, so the
        // hit lands on 0,0,-2. The checks run in order, behind first, and only one branch fires.
        class_2350 ramDirection = state.method_11654(FACING);
        class_2338 posBehind = pos.method_10093(ramDirection.method_10153()); // back
        class_2338 posFront = pos.method_10093(ramDirection); // front

        // A piston on one side pushes the ram, which damages the block two steps away on the other side
        if (world.method_8320(posBehind).method_26204() instanceof class_2665) {
            applyDamage(world, posFront.method_10093(ramDirection));
        } else if (world.method_8320(posFront).method_26204() instanceof class_2665) {
            applyDamage(world, posBehind.method_10093(ramDirection.method_10153()));
        } else if (world.method_8320(pos.method_10084()).method_26204() instanceof class_2665) {
            applyDamage(world, pos.method_10074().method_10093(class_2350.field_11033));
        } else if (world.method_8320(pos.method_10074()).method_26204() instanceof class_2665) {
            applyDamage(world, pos.method_10084().method_10093(class_2350.field_11036));
        }
    }

    private void applyDamage(class_1937 world, class_2338 pos) {
        // Damage is tracked only against a server world.
        if (!(world instanceof class_3218 serverWorld)) return;

        class_2680 blockState = serverWorld.method_8320(pos);
        float hardness = blockState.method_26214(world, pos);

        // Blocks with negative hardness are never damaged, since this returns early.
        if (hardness < 0) return;

        // Health is hardness times five, truncated, with a minimum of one. A hardness of 1.5 gives
        // 7, and a hardness of 0 gives 1, so one hit breaks it.
        int maxHealth = Math.max(1, (int) (hardness * 5.0f));

        blockBreakingInfo.compute(pos, (key, existing) -> {
            // A missing entry, or one from another world, starts at maxHealth. One is then taken
            // off, and returning null at zero removes the entry. With maxHealth 7, the seventh hit
            // removes it.
            int health = (existing == null || existing.world() != serverWorld ? maxHealth : existing.damage()) - 1;
            int ticks = 100;
            return health > 0 ? new BlockDamageInfo(blockState, health, serverWorld, ticks) : null;
        });

        // A missing entry after compute means this hit used up the last point of health.
        if (!blockBreakingInfo.containsKey(pos)) {

            // The five listed blocks are broken without the hit sound.
            if (!blockState.method_27852(class_2246.field_10124) &&
                    !blockState.method_27852(class_2246.field_10243) &&
                    !blockState.method_27852(class_2246.field_10543) &&
                    !blockState.method_27852(class_2246.field_10164) &&
                    !blockState.method_27852(class_2246.field_10382)) {
                serverWorld.method_8396(null, pos, class_3417.field_33439, class_3419.field_15254, 0.5f, 1f);
            }

            serverWorld.method_22352(pos, true);
            // pos.hashCode() is the overlay id, so every hit on one position updates the same
            // overlay, and -1 clears it once the block is gone.
            serverWorld.method_8517(pos.hashCode(), pos, -1);

        }
        else if (!blockState.method_27852(class_2246.field_10164) && !blockState.method_27852(class_2246.field_10382)) {

            serverWorld.method_8396(null, pos, class_3417.field_33439, class_3419.field_15254, 0.5f, 1f);

            serverWorld.method_65096(
                    new class_2388(class_2398.field_11217, serverWorld.method_8320(pos)),
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    10,
                    0.2, 0.2, 0.2,
                    0.1
            );

            // The damage field holds the remaining health, so the stage grows as health drops.
            // With maxHealth 7 and 6 left, it is 9 times 1/7, which truncates to 1. With 1 left,
            // it is 9 times 6/7, which truncates to 7.
            int breakStage = (int) (9 * (1 - (float) blockBreakingInfo.get(pos).damage() / maxHealth));
            serverWorld.method_8517(pos.hashCode(), pos, breakStage);
        }
    }

    /**
     * Volume and pitch are 1, and one sound is used for all five events. ModBlocks passes this
     * group to the ram's settings.
     */
    public static final class_2498 RAM_BLOCK_PLACE_SOUND = new class_2498(
            1.0f,
            1.0f,
            class_3417.field_29819,
            class_3417.field_29819,
            class_3417.field_29819,
            class_3417.field_29819,
            class_3417.field_29819
    );
}
