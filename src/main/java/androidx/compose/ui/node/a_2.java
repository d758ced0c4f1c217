/*
 * Implements Comparator by passing each compare call to a type-specific comparison picked by the
 * kind fixed at construction: layout nodes, float pairs, files, Firestore documents, keys,
 * indexes, filters, delayed tasks, plain Comparables, instrument data and error reports. Both
 * arguments are cast to that case's type, so objects of another type make compare throw
 * ClassCastException. Every kind above 13 takes the byte-array branch at the end.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsics;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.firestore.core.FieldFilter;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.TargetIndexMatcher;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Util;

import java.io.File;
import java.util.Comparator;

import common.FloatPair;

/** Shared comparator that picks its ordering by kind; the fallback orders byte arrays by length, then content. */
public final class a_2 implements Comparator {

  /**
   * Chooses the branch in compare and never changes after construction, so one instance always
   * applies one ordering, as the Comparator contract requires.
   */
  public final int kind;

  public a_2(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object a, Object b) {
    int i = this.kind;
    switch (i) {
      case 0:
        return LayoutNode.a((LayoutNode) a, (LayoutNode) b);
      case 1:
        return LayoutIntrinsics.a((FloatPair) a, (FloatPair) b);
      case 2:
        return CrashlyticsReportPersistence.d((File) a, (File) b);
      case 3:
        return CrashlyticsReportPersistence.c((File) a, (File) b);
      case 4:
        return Document.a((Document) a, (Document) b);
      case 5:
        // DocumentKey orders itself through its own compareTo instead of a static helper.
        return ((DocumentKey) a).compareTo((DocumentKey) b);
      case 6:
        return FieldIndex.a((FieldIndex) a, (FieldIndex) b);
      case 7:
        MutableDocument d = (MutableDocument) a;
        MutableDocument d2 = (MutableDocument) b;
        return FieldIndex.IndexOffset.a(d, d2);
      case 8:
        FieldFilter filter1 = (FieldFilter) a;
        FieldFilter filter2 = (FieldFilter) b;
        return TargetIndexMatcher.a(filter1, filter2);
      case 9:
        AsyncQueue.DelayedTask task1 = (AsyncQueue.DelayedTask) a;
        AsyncQueue.DelayedTask task2 = (AsyncQueue.DelayedTask) b;
        return AsyncQueue.a(task1, task2);
      case 10:
        Comparable value1 = (Comparable) a;
        Comparable value2 = (Comparable) b;
        return Util.a(value1, value2);
      case 11:
        InstrumentData data1 = (InstrumentData) a;
        InstrumentData data2 = (InstrumentData) b;
        return ANRHandler.a(data1, data2);
      case 12:
        InstrumentData data3 = (InstrumentData) a;
        InstrumentData data4 = (InstrumentData) b;
        // CrashHandler's comparison is an instance method reached through its Companion object,
        // unlike the static calls in the other cases.
        CrashHandler.Companion companion = CrashHandler.Companion;
        return companion.b(data3, data4);
      case 13:
        ErrorReportData report1 = (ErrorReportData) a;
        ErrorReportData report2 = (ErrorReportData) b;
        return ErrorReportHandler.c(report1, report2);
      default:
        byte[] bytes = (byte[]) a;
        byte[] bytes2 = (byte[]) b;
        // For equal lengths the bytes are compared in order and the first difference decides;
        // bytes are signed, so 0x80 (-128) sorts before 0x01. Example: {1,5} vs {1,3} returns 5-3
        // = 2.
        if (bytes.length == bytes2.length) {
          for (int x = 0; x < bytes.length; x++) {
            byte b1 = bytes[x];
            byte b2 = bytes2[x];
            if (b1 != b2) {
              return b1 - b2;
            }
          }
          // Same length and no differing byte, which includes two empty arrays, counts as equal.
          return 0;
        }
        // When lengths differ, length alone decides: {9} vs {0,0} gives 1-2 = -1, so the shorter
        // array sorts first. Both lengths are non-negative, so the subtraction cannot overflow.
        return bytes.length - bytes2.length;
    }
  }
}
