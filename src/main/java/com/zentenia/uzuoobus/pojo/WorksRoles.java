/*
 * Holds a role with an id, a name, an int position and a list of WorksRolesCrafts, and looks up a
 * craft name by id through getCraftsStr. Only the three-argument constructor fills id, name and
 * crafts; the empty constructor leaves them null. position starts at 0 in both cases.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

public class WorksRoles implements Serializable {
    int position;
    String id;
    String name;
    List<WorksRolesCrafts> crafts;

    public WorksRoles() {
    }

    public WorksRoles(String id, String name, List<WorksRolesCrafts> crafts) {
        this.id = id;
        this.name = name;
        this.crafts = crafts;
    }

    public List<WorksRolesCrafts> getCrafts() {
        return crafts;
    }

    /**
     * Returns the name of the last craft whose id equals the given id, or "" if none matches.
     */
    public String getCraftsStr(String craftId) {
        String craftName = "";
        // crafts must be set, because the empty constructor leaves it null and the loop would then
        // throw a NullPointerException; a craft whose getId() returns null also throws. A null
        // craftId matches nothing and gives "". Example: ids a, b, a named Tile, Paint, Wood, with
        // craftId a, yields Wood.
        for (WorksRolesCrafts craft : this.crafts) {
            craftName = craft.getId().equals(craftId) ? craft.getName() : craftName;
        }
        return craftName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setCrafts(List<WorksRolesCrafts> crafts) {
        this.crafts = crafts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // crafts prints through the List's own toString, which shows each element's toString, and
        // it prints as null if the list was never set.
        return "WorksRoles{" +
                "position=" + position +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", crafts=" + crafts +
                '}';
    }
}
