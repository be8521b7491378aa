/*
 * Holds two untyped values and a long, and each implemented interface reads them in its own way.
 * apply treats them as a log source name and a drop reason and adds amount to that pair's
 * dropped-event row in SQLite. accept forwards the same values to a MetricsStore, and execute
 * enqueues a delayed entry due amount after the clock's current time. run hands them to a
 * ResponseProcessor, and the two constructors differ only in argument order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public final class DroppedEventsWriter implements DatabaseFunction, ProviderAction, PublisherTask, GuardedBlock {
    public final Object writerName;
    public final long amount;
    public final Object payload;

    public DroppedEventsWriter(Object obj, long j2, Object obj2) {
        this.writerName = obj;
        this.amount = j2;
        this.payload = obj2;
    }

    @Override
    public Object apply(Object o) {
        DropReason reason = (DropReason) payload;
        String string = (String) writerName;
        SQLiteDatabase database = (SQLiteDatabase) o;
        byte reasonCode = reason.code;
        // Existence check for the source and reason pair; the reason code goes in as its decimal
        // string.
        Cursor rawQuery = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{string, Integer.toString(reasonCode)});
        boolean hasExisting;
        try {
            hasExisting = rawQuery.getCount() > 0;
        } finally {
            rawQuery.close();
        }
        long l = this.amount;
        // The first drop for this pair inserts a row that starts at amount.
        if (!hasExisting) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", string);
            contentValues.put("reason", Integer.valueOf(reasonCode));
            contentValues.put("events_dropped_count", Long.valueOf(l));
            database.insert("log_event_dropped", null, contentValues);
            return null;
        }
        // Otherwise amount is added in place, e.g. a stored count of 5 with amount 3 becomes 8;
        // amount is a long, so it is concatenated as plain digits.
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + l + " WHERE log_source = ? AND reason = ?", new String[]{string, Integer.toString(reasonCode)});
        return null;
    }

    @Override
    public void accept(InstanceSource source) {
        ((MetricsStore) source.get()).recordDroppedEvents((String) writerName, amount, (DropCategory) payload);
    }

    @Override
    public Object execute() {
        SchedulerContext schedulerContext = (SchedulerContext) writerName;
        EventContext eventContext = (EventContext) payload;
        TaskQueue queue = (TaskQueue) schedulerContext.queue;
        // e.g. a clock reading 1000 with amount 250 makes the entry due at 1250.
        long dueTime = ((TimeSource) schedulerContext.clock).currentTime() + amount;
        queue.enqueue(new DelayedEntry(dueTime, eventContext));
        return null;
    }

    @Override
    public Object run(Publisher publisher) {
        return ((ResponseProcessor) writerName).process(publisher, amount, (HashMap) payload);
    }

    public DroppedEventsWriter(Object obj, Object obj2, long j2) {
        this.writerName = obj;
        this.payload = obj2;
        this.amount = j2;
    }
}
