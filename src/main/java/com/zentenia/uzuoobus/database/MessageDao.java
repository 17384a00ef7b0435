/*
 * Reads and writes the two chat tables for the signed-in account. Every query and change filters
 * on selfid equal to UzuooProApp.userInfo.getAccountId(), so other accounts' rows on the device
 * are left alone. TABLE_MSG_GROUP rows hold a conversation's name, avatar, last message, timestamp
 * and unread count. TABLE_MSG rows, keyed by conversation id, store JSON of the form
 * {"msg":[{"t","c","f"},...]}. insertMessage creates such a row, findMessage loads it,
 * updateMessage appends one entry and replaceMessageContent overwrites the array. Every method
 * skips the database when it is null.
 */
package com.zentenia.uzuoobus.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.Message;
import com.zentenia.uzuoobus.pojo.MsgGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDao {

    /**
     * Taken once per instance from the connection DatabaseHelper shares.
     */
    protected SQLiteDatabase database  = DatabaseHelper.getDatabase();

    /**
     * Each matching row overwrites group, so the last row read wins. The result is null when there
     * is no row or no database. newmsgcount is read as text and parsed with Integer.valueOf.
     */
    public MsgGroup findGroup(String sessionId){
        MsgGroup group = null;

        Cursor cursor = null;
        if ( database != null ) {
            cursor = database.query("TABLE_MSG_GROUP", null, "id=? and selfid=?",
                    new String[]{sessionId, UzuooProApp.userInfo.getAccountId() },
                    null, null, null);
        }

        if ( cursor != null ){
            while(cursor.moveToNext()){
                group = new MsgGroup();
                group.setId(   cursor.getString(cursor.getColumnIndex("id")) );
                group.setName( cursor.getString(cursor.getColumnIndex("name")) );
                group.setAvatar( cursor.getString(cursor.getColumnIndex("avatar")) );
                group.setMessage( cursor.getString(cursor.getColumnIndex("message")) );
                group.setTimestamp( cursor.getString(cursor.getColumnIndex("timestamp")) );
                String count = cursor.getString(cursor.getColumnIndex("newmsgcount"));
                group.setNewmsgcount( Integer.valueOf(count) );
            }
            cursor.close();
        }

        return group;
    }

    /**
     * Returns an empty list, never null, when there are no rows or no database. There is no ORDER
     * BY, so the order is whatever SQLite returns.
     */
    public ArrayList<MsgGroup> listGroups(){
        Cursor cursor = null;
        if ( database != null ) {
            cursor = database.query("TABLE_MSG_GROUP", null, "selfid=?",
                    new String[]{ UzuooProApp.userInfo.getAccountId() }, null, null, null);
        }

        ArrayList<MsgGroup> groups = new ArrayList<>();
        if ( cursor != null ){
           while(cursor.moveToNext()){
                MsgGroup group = new MsgGroup();
                group.setId(   cursor.getString(cursor.getColumnIndex("id")));
                group.setName( cursor.getString(cursor.getColumnIndex("name")) );
                group.setAvatar( cursor.getString(cursor.getColumnIndex("avatar")) );
                group.setMessage( cursor.getString(cursor.getColumnIndex("message")) );
                group.setTimestamp( cursor.getString(cursor.getColumnIndex("timestamp")) );
                String count = cursor.getString(cursor.getColumnIndex("newmsgcount"));
                group.setNewmsgcount( Integer.valueOf(count) );
               groups.add(group);
            }
            cursor.close();
        }
        return groups;
    }

    /**
     * Adds one entry {"t": timestamp, "c": text, "f": received} to the "msg" array held in
     * message's stored JSON text, then rewrites that row. message.getMessage() must hold such an
     * object, as findMessage returns it.
     */
    public void updateMessage(Message message, String text, String timestamp, boolean received ){
        ContentValues content = new ContentValues();
        JSONObject json = null;
        try {
            json = new JSONObject(message.getMessage());
            JSONArray array = json.optJSONArray("msg");
            JSONObject obj = new JSONObject();
            obj.put("t", timestamp);
            obj.put("c", text);
            obj.put("f", received);
            array.put(obj);
            // The stored object is rebuilt with only "msg", so any other key in the old JSON is
            // dropped. For example, {"msg":[{"t":"1","c":"hi","f":true}]} plus "ok", "2", false
            // becomes {"msg":[{"t":"1","c":"hi","f":true},{"t":"2","c":"ok","f":false}]}.
            json = new JSONObject();
            json.put("msg", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content.put("message", json.toString());
        if ( database != null ){
            // Rewrites every row with this id for the current account and leaves its timestamp
            // column unchanged.
            database.update("TABLE_MSG", content, "id=? and selfid=?",
                    new String[]{ message.getId(), UzuooProApp.userInfo.getAccountId() });
        }
    }

    /**
     * Replaces the stored array with the given one, wrapped as {"msg": array}. The timestamp
     * column is not changed.
     */
    public void replaceMessageContent(Message message, JSONArray array ){
        ContentValues content = new ContentValues();
        JSONObject json = new JSONObject();
        try {
            json.put("msg", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content.put("message", json.toString());
        if ( database != null ){
            database.update("TABLE_MSG", content, "id=? and selfid=?",
                    new String[]{ message.getId(), UzuooProApp.userInfo.getAccountId() });
        }
    }

    /**
     * Here message.getMessage() is the plain text, which becomes the first entry's "c", while
     * findMessage puts the whole JSON wrapper in that same field. The schema has no unique key, so
     * inserting the same id twice makes two rows.
     */
    public void insertMessage(Message message, boolean received ){
        ContentValues content = new ContentValues();
        content.put("id", message.getId());
        content.put("selfid", UzuooProApp.userInfo.getAccountId());
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("t", message.getTimestamp() );
            obj.put("c", message.getMessage() ) ;
            obj.put("f", received);
            array.put(obj);
            json.put("msg", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content.put("message", json.toString() );
        content.put("timestamp", message.getTimestamp() );
        if ( database != null ) {
            database.insert("TABLE_MSG", null, content);
        }
    }

    /**
     * Stores all summary fields under the current account. A second insert with the same id adds
     * another row.
     */
    public void insertGroup(MsgGroup group){
        ContentValues content = new ContentValues();
        content.put("id", group.getId());
        content.put("selfid", UzuooProApp.userInfo.getAccountId());
        content.put("name", group.getName());
        content.put("avatar", group.getAvatar());
        content.put("message", group.getMessage());
        content.put("timestamp", group.getTimestamp());
        content.put("newmsgcount", group.getNewmsgcount());
        if ( database != null ) {
            database.insert("TABLE_MSG_GROUP", null, content);
        }
    }

    /**
     * Sets the unread count to the given value; it does not add to it. It also copies the group's
     * current message and timestamp, and leaves name and avatar unchanged.
     */
    public void updateGroupCount(MsgGroup group, int count ){
        ContentValues content = new ContentValues();
        content.put("newmsgcount", count);
        content.put("message", group.getMessage() );
        content.put("timestamp", group.getTimestamp());
        if ( database != null ){
            database.update("TABLE_MSG_GROUP", content, "id=? and selfid=?",
                    new String[]{ group.getId(), UzuooProApp.userInfo.getAccountId() });
        }
    }

    /**
     * The returned message field holds the stored JSON text, which is what updateMessage parses.
     * The last matching row wins, and the result is null when there is none.
     */
    public Message findMessage(String id ) {
        Message message = null;

        Cursor cursor = null;
        if ( database != null ) {
            cursor = database.query("TABLE_MSG", null, "id=? and selfid=?",
                    new String[]{id, UzuooProApp.userInfo.getAccountId() }, null, null, null);
        }

        if ( cursor != null ){
            while(cursor.moveToNext()){
                message = new Message();
                message.setId( cursor.getString(cursor.getColumnIndex("id")) );
                message.setMessage( cursor.getString(cursor.getColumnIndex("message")) );
                message.setTimestamp( cursor.getString(cursor.getColumnIndex("timestamp")) );
            }
            cursor.close();
        }
        return message;
    }

    /**
     * Removes both the summary and the message rows for this id under the current account only.
     */
    public void deleteConversation(String id){
        if ( database != null ) {
            database.delete("TABLE_MSG_GROUP", "id=? and selfid=?",
                    new String[]{id, UzuooProApp.userInfo.getAccountId() });
            database.delete("TABLE_MSG", "id=? and selfid=?",
                    new String[]{id, UzuooProApp.userInfo.getAccountId() });
        }
    }
}
