/*
 * Maps chip amounts to chip image paths and back. chip_draw and chip_money are parallel arrays:
 * position i of one pairs with position i of the other, and both hold 23 entries in rising order
 * of value. getChipRes turns an amount into a path through a switch whose case index equals that
 * amount's position in chip_money, optionally shifted by an offset. getChipMoney reverses this by
 * scanning chip_draw for an equal path. The class is abstract and has only static members, so it
 * is used through the class name without any instance.
 */
package com.miletro.zjh.game.data;

public abstract class ChipData {
    public static final String CHIP_10 = "room/chips/chip_10.png";
    public static final String CHIP_20 = "room/chips/chip_20.png";
    public static final String CHIP_50 = "room/chips/chip_50.png";
    public static final String CHIP_80 = "room/chips/chip_80.png";
    public static final String CHIP_100 = "room/chips/chip_100.png";
    public static final String CHIP_200 = "room/chips/chip_200.png";
    public static final String CHIP_500 = "room/chips/chip_500.png";
    public static final String CHIP_800 = "room/chips/chip_800.png";
    public static final String CHIP_1000 = "room/chips/chip_1000.png";
    public static final String CHIP_2000 = "room/chips/chip_2000.png";
    public static final String CHIP_5000 = "room/chips/chip_5000.png";
    public static final String CHIP_8000 = "room/chips/chip_8000.png";
    public static final String CHIP_10000 = "room/chips/chip_10000.png";
    public static final String CHIP_20000 = "room/chips/chip_20000.png";
    public static final String CHIP_50000 = "room/chips/chip_50000.png";
    public static final String CHIP_80000 = "room/chips/chip_80000.png";
    public static final String CHIP_100000 = "room/chips/chip_100000.png";
    public static final String CHIP_200000 = "room/chips/chip_200000.png";
    public static final String CHIP_500000 = "room/chips/chip_500000.png";
    public static final String CHIP_800000= "room/chips/chip_800000.png";
    public static final String CHIP_1000000 = "room/chips/chip_1000000.png";
    public static final String CHIP_2000000 = "room/chips/chip_2000000.png";
    public static final String CHIP_5000000 = "room/chips/chip_5000000.png";

    /**
     * Image paths in rising chip value; they must keep the same order and length as chip_money,
     * since both lookups pair entries by index.
     */
    public static final String[] chip_draw = {CHIP_10,CHIP_20,CHIP_50,CHIP_80,
            CHIP_100,CHIP_200,CHIP_500,CHIP_800,CHIP_1000,
            CHIP_2000,CHIP_5000,CHIP_8000,CHIP_10000,
            CHIP_20000,CHIP_50000,CHIP_80000,CHIP_100000,CHIP_200000,CHIP_500000,CHIP_800000,
            CHIP_1000000,CHIP_2000000,CHIP_5000000};

    /**
     * Face values for chip_draw at the same index, e.g. chip_money[4] is 100 and chip_draw[4] is
     * the chip_100 image.
     */
    public static final int[] chip_money = {10,20,50,80,100,200,500,800,1000,2000,5000,8000,
            10000,20000,50000,80000,100000,200000,500000,800000,
            1000000,2000000,5000000};

    /**
     * Same as getChipRes(money, 0), which returns the image for exactly that amount.
     */
    public static String getChipRes(int money){
        return getChipRes(money,0);
    }

    /**
     * Picks the base index from the amount, then adds add to step to another denomination:
     * getChipRes(100, 2) gives index 4 + 2 = 6, the chip_500 image. The final index must stay
     * within 0..22, or the array access throws ArrayIndexOutOfBoundsException, as
     * getChipRes(5000000, 1) would by reaching 23.
     */
    public static String getChipRes(int money, int add){
        String res;
        switch (money){
            case 10:
                res = chip_draw[0 + add];
                break;
            case 20:
                res = chip_draw[1 + add];
                break;
            case 50:
                res = chip_draw[2 + add];
                break;
            case 80:
                res = chip_draw[3 + add];
                break;
            case 100:
                res = chip_draw[4 + add];
                break;
            case 200:
                res = chip_draw[5 + add];
                break;
            case 500:
                res = chip_draw[6 + add];
                break;
            case 800:
                res = chip_draw[7 + add];
                break;
            case 1000:
                res = chip_draw[8 + add];
                break;
            case 2000:
                res = chip_draw[9 + add];
                break;
            case 5000:
                res = chip_draw[10 + add];
                break;
            case 8000:
                res = chip_draw[11 + add];
                break;
            case 10000:
                res = chip_draw[12 + add];
                break;
            case 20000:
                res = chip_draw[13 + add];
                break;
            case 50000:
                res = chip_draw[14 + add];
                break;
            case 80000:
                res = chip_draw[15 + add];
                break;
            case 100000:
                res = chip_draw[16 + add];
                break;
            case 200000:
                res = chip_draw[17 + add];
                break;
            case 500000:
                res = chip_draw[18 + add];
                break;
            case 800000:
                res = chip_draw[19 + add];
                break;
            case 1000000:
                res = chip_draw[20 + add];
                break;
            case 2000000:
                res = chip_draw[21 + add];
                break;
            case 5000000:
                res = chip_draw[22 + add];
                break;
            // Amounts not in chip_money fall back to the smallest chip, and add is not applied
            // here, so getChipRes(30, 3) still returns CHIP_10.
            default:
                res = CHIP_10;
                break;
        }
        return res;
    }

    /**
     * Linear search over the 23 paths; because the call is chip_draw[i].equals(res), a null res
     * matches nothing instead of throwing.
     */
    public static int getChipMoney(String res){
        int money = 0;
        for(int i = 0 ; i < chip_draw.length ; i ++){
            if(chip_draw[i].equals(res)){
                money = chip_money[i];
                break;
            }
        }
        // Stays 0 when res is not one of the listed paths, so 0 also means an unknown image.
        return money;
    }
}
