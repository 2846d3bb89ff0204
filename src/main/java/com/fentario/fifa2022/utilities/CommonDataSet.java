package com.fentario.fifa2022.utilities;

import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.Position;

import java.util.ArrayList;

/**
 * Spinner items built on the device. The picked group's id (a position's name) is what the
 * screens send to the API, so the server's data uses the same ids.
 */
public class CommonDataSet {

    /** Groups "Group A".. numbered "1".. groupCount, then the rounds with the ids that follow. */
    private static ArrayList<GroupData> groups(int groupCount, String... rounds) {
        ArrayList<GroupData> list = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {
            list.add(new GroupData(String.valueOf(i + 1), "Group " + (char) ('A' + i)));
        }
        for (String round : rounds) {
            list.add(new GroupData(String.valueOf(list.size() + 1), round));
        }
        return list;
    }

    /** World Cup, women's, UEFA and league point tables: "1".."8", Group A to H. */
    public static ArrayList<GroupData> getGroupDataList() {
        return groups(8);
    }

    /** UEFA qualifying fixtures: "1".."10", Group A to J. */
    public static ArrayList<GroupData> getUefaGroupDataList() {
        return groups(10);
    }

    /** World Cup and women's fixtures: Group A to H, then knockout rounds "9".."13". */
    public static ArrayList<GroupData> getGroupMatchList() {
        return groups(8, "Round of 16", "Quarter-finals", "Semi-finals", "Third place", "Final");
    }

    /** African Nations Cup fixtures: Group A to E, then knockout rounds "6".."9". */
    public static ArrayList<GroupData> getFacGroupMatchList() {
        return groups(5, "Round of 16", "Quarter-finals", "Semi-finals", "Final");
    }

    /** African Nations Cup point table: "1".."6", Group A to F. */
    public static ArrayList<GroupData> getFacGroupDataList() {
        return groups(6);
    }

    /** Squad positions; the name is sent as position_type. */
    public static ArrayList<Position> getPositionList() {
        ArrayList<Position> list = new ArrayList<>();
        for (String name : new String[]{"Goalkeeper", "Defender", "Midfielder", "Forward"}) {
            list.add(new Position(name));
        }
        return list;
    }
}
