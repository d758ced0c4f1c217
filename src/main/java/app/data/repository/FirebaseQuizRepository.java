/*
 * Serves quiz categories and questions from Firestore for the QuizRepository interface. Every
 * interface method here except setFlagged hands this instance to a helper function in the same
 * package and returns its flow or suspend result unchanged. setFlagged builds the
 * users/{uid}/flaggedQuestions/{questionId} reference itself and runs the write through
 * RetryUtils.retry. toQuestion turns one question document into a Question, filling absent
 * translations with empty strings and returning null for incomplete documents or read errors. The
 * static table holds fixed counts per category id.
 */
package app.data.repository;

import android.util.Log;

import app.util.QuizHelpers;

import com.app.dttireland.data.model.AnswerOption;
import com.app.dttireland.data.model.Difficulty;
import com.app.dttireland.data.model.Question;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.network.RetryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.app.dttireland.data.model.QuizCategory;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class FirebaseQuizRepository implements QuizRepository {

    /** Question count per category id. */
    public static final Map<String, Integer> categoryQuestionCounts;

    /**
     * Root of every Firestore path built here; setFlagged starts its reference from the users
     * collection.
     */
    public final FirebaseFirestore firestore;

    /**
     * Its current user's uid scopes flag writes; with no signed-in user, setFlagged writes
     * nothing.
     */
    public final FirebaseAuth auth;

    /**
     * Starts at zero; AtomicLong allows lock-free updates from any thread.
     */
    public final AtomicLong requestCount;

    /**
     * 86,400,000 ms is 24 × 60 × 60 × 1000, one day.
     */
    public final long cacheTtlMillis;

    /**
     * volatile so a newly assigned map is seen by other threads without locking; it starts null
     * because the constructor never sets it.
     */
    public volatile Map<String, Integer> cache;

    static {
        // Eight ids totalling 805 questions (140+99+20+16+393+111+15+11); Kotlin's mapOf with
        // several pairs keeps this insertion order when iterated.
        categoryQuestionCounts = MapsKt.mapOf(new Pair[]{
                new Pair("road_signs", 140),
                new Pair("rules_of_road", 99),
                new Pair("traffic_lights", 20),
                new Pair("speed_limits", 16),
                new Pair("hazard_awareness", 393),
                new Pair("vehicle_mechanics", 111),
                new Pair("first_aid", 15),
                new Pair("environment", 11)
        });
    }

    public FirebaseQuizRepository(FirebaseFirestore firestore, FirebaseAuth auth) {
        this.firestore = firestore;
        this.auth = auth;
        this.requestCount = new AtomicLong(0L);
        cacheTtlMillis = 86400000L;
    }

    @Override
    public final Flow<List<QuizCategory>> getCategories() {
        // The flow is built by CategoryFlowProducerKt from this repository; this method adds no
        // logic of its own.
        return CategoryFlowProducerKt.categoriesFlow(this);
    }

    @Override
    public final Object getAllCategoriesExceptMock(Continuation<? super List<QuizCategory>> continuation) {
        // Suspend delegate: the helper's return value, including COROUTINE_SUSPENDED while it
        // waits, is returned unchanged.
        return QuestionQueriesKt.categoriesExceptMock(this, continuation);
    }

    @Override
    public final Object getQuestionCounts(Continuation<? super Map<String, Integer>> continuation) {
        return QuestionCountsFetchKt.questionCountsFetch(this, continuation);
    }

    @Override
    public final Object loadQuestions(Continuation<? super List<Question>> continuation) {
        return QuestionQueriesKt.loadAllQuestions(this, continuation);
    }

    @Override
    public final Flow<List<Question>> getQuestions(String categoryId) {
        return QuestionQueriesKt.categoryQuestionsFlow(this, categoryId);
    }

    @Override
    public final Flow<List<Question>> getExamQuestions() {
        return LoadExamQuestionsKt.loadExamQuestions(this);
    }

    @Override
    public final Flow<List<Question>> getFlaggedQuestions() {
        return CategoryFlowProducerKt.flaggedQuestionsFlow(this);
    }

    /**
     * Both the user and its uid must be non-null; otherwise the method returns Unit at once and no
     * write or retry happens.
     */
    @Override
    public final Object setFlagged(String questionId, boolean flagged, Continuation<? super Unit> continuation) {
        String uid;
        FirebaseUser firebaseUser = this.auth.getCurrentUser();
        if (firebaseUser != null) {
            uid = firebaseUser.getUid();
            if (uid != null) {
                // Each user keeps flags in its own subcollection, one document per question id, so
                // flagging the same id twice targets the same document.
                DocumentReference documentReference = this.firestore.collection("users").document(uid).collection("flaggedQuestions").document(questionId);
                // The lambda captures flagged and the reference, letting RetryUtils.retry invoke
                // the write with a continuation of its choosing.
                Function1<Continuation<? super Unit>, Object> storeWriteExtensions = c -> FlagUpdateKt.flagUpdate(flagged, documentReference, c);
                Object result = RetryUtils.INSTANCE.retry(storeWriteExtensions, continuation);
                // COROUTINE_SUSPENDED is passed straight up so the caller suspends; any other
                // result is dropped and Unit returned.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps a question document to a {@link Question}; returns null when required fields are
     * missing, the text is blank or fewer than two valid options exist.
     */
    public final Question toQuestion(DocumentSnapshot documentSnapshot) {
        try {
            // An explicit id field wins; documents lacking it fall back to their Firestore
            // document id.
            String id = documentSnapshot.getString("id");
            if (id == null) {
                id = documentSnapshot.getId();
            }
            String categoryId = documentSnapshot.getString("categoryId");
            String text;
            // categoryId and text are both required; if either is absent, control skips to the
            // final return null.
            if (categoryId != null && (text = documentSnapshot.getString("text")) != null) {
                // Blank text such as "   " is nulled so the next check rejects it the same way as
                // a missing field.
                if (kotlin.text.StringsKt.isBlank(text)) {
                    text = null;
                }
                if (text != null) {
                    Object obj = documentSnapshot.get("options");
                    // A missing options field, or one that is not a List, makes the whole document
                    // map to null.
                    List rawOptions = obj instanceof List ? (List) obj : null;
                    if (rawOptions != null) {
                        ArrayList optionMaps = new ArrayList();
                        for (Object item : rawOptions) {
                            // Entries that are not maps are skipped without failing the question.
                            if (item instanceof Map) {
                                optionMaps.add(item);
                            }
                        }
                        ArrayList<AnswerOption> options = new ArrayList<>();
                        for (Object item : optionMaps) {
                            Map mapObj = (Map) item;
                            Object objId = mapObj.get("id");
                            String idStr = (objId instanceof String) ? (String) objId : null;
                            AnswerOption option;
                            // An option needs a String id and a String text; entries lacking
                            // either are dropped, not fatal.
                            if (idStr != null) {
                                Object objText = mapObj.get("text");
                                String textStr = (objText instanceof String) ? (String) objText : null;
                                if (textStr != null) {
                                    Object objTextPt = mapObj.get("textPt");
                                    String textPtStr = (objTextPt instanceof String) ? (String) objTextPt : null;
                                    // Each option translation defaults to an empty string when
                                    // absent or not a String.
                                    String textPt = (textPtStr == null) ? "" : textPtStr;
                                    Object objTextUk = mapObj.get("textUk");
                                    String textUkStr = (objTextUk instanceof String) ? (String) objTextUk : null;
                                    String textUk = (textUkStr == null) ? "" : textUkStr;
                                    Object objTextAr = mapObj.get("textAr");
                                    String textArStr = (objTextAr instanceof String) ? (String) objTextAr : null;
                                    String textAr = (textArStr == null) ? "" : textArStr;
                                    Object objTextUr = mapObj.get("textUr");
                                    String textUrStr = (objTextUr instanceof String) ? (String) objTextUr : null;
                                    String textUr = (textUrStr == null) ? "" : textUrStr;
                                    Object objTextPl = mapObj.get("textPl");
                                    String textPlStr = (objTextPl instanceof String) ? (String) objTextPl : null;
                                    String textPl = (textPlStr == null) ? "" : textPlStr;
                                    Object objTextRo = mapObj.get("textRo");
                                    String textRoStr = (objTextRo instanceof String) ? (String) objTextRo : null;
                                    String textRo = (textRoStr == null) ? "" : textRoStr;
                                    option = new AnswerOption(idStr, textStr, textPt, textUk, textAr, textUr, textPl, textRo);
                                } else {
                                    option = null;
                                }
                            } else {
                                option = null;
                            }
                            if (option != null) {
                                options.add(option);
                            }
                        }
                        String correctOptionId;
                        // At least two options must survive filtering: e.g. three raw entries with
                        // one lacking text leave two and pass, while two entries with one bad
                        // leave one and the question becomes null.
                        if (options.size() >= 2 && (correctOptionId = documentSnapshot.getString("correctOptionId")) != null) {
                            String explanation = documentSnapshot.getString("explanation");
                            if (explanation == null) {
                                explanation = "";
                            }
                            String difficultyName = documentSnapshot.getString("difficulty");
                            if (difficultyName == null) {
                                difficultyName = "MEDIUM";
                            }
                            // Unknown difficulty names fall back to MEDIUM
                            Object difficultyResult;
                            // valueOf matches the exact constant name, so a case variant such as
                            // "medium" also lands in the failure branch.
                            try {
                                difficultyResult = Difficulty.valueOf(difficultyName);
                            } catch (Throwable e) {
                                // The exception is kept in a Result.Failure instead of
                                // propagating, so a bad difficulty never reaches the outer catch.
                                difficultyResult = new Result.Failure(e);
                            }
                            // Any value that is not a failure is the parsed enum constant, so the
                            // cast holds.
                            Difficulty difficulty = (Difficulty) (difficultyResult instanceof Result.Failure ? Difficulty.MEDIUM : difficultyResult);
                            String imageUrl = documentSnapshot.getString("imageUrl");
                            Boolean bool = documentSnapshot.getBoolean("isFlagged");
                            // A missing isFlagged field reads as null and is treated as false
                            // rather than unboxed.
                            boolean isFlagged = bool != null ? bool.booleanValue() : false;
                            // Question-level translations and explanations each fall back to an
                            // empty string, so none reach Question as null, whereas imageUrl may
                            // stay null.
                            String textPt = documentSnapshot.getString("textPt");
                            if (textPt == null) {
                                textPt = "";
                            }
                            String explanationPt = documentSnapshot.getString("explanationPt");
                            if (explanationPt == null) {
                                explanationPt = "";
                            }
                            String textUk = documentSnapshot.getString("textUk");
                            if (textUk == null) {
                                textUk = "";
                            }
                            String explanationUk = documentSnapshot.getString("explanationUk");
                            if (explanationUk == null) {
                                explanationUk = "";
                            }
                            String textAr = documentSnapshot.getString("textAr");
                            if (textAr == null) {
                                textAr = "";
                            }
                            String explanationAr = documentSnapshot.getString("explanationAr");
                            if (explanationAr == null) {
                                explanationAr = "";
                            }
                            String textUr = documentSnapshot.getString("textUr");
                            if (textUr == null) {
                                textUr = "";
                            }
                            String explanationUr = documentSnapshot.getString("explanationUr");
                            if (explanationUr == null) {
                                explanationUr = "";
                            }
                            String textPl = documentSnapshot.getString("textPl");
                            if (textPl == null) {
                                textPl = "";
                            }
                            String explanationPl = documentSnapshot.getString("explanationPl");
                            if (explanationPl == null) {
                                explanationPl = "";
                            }
                            String textRo = documentSnapshot.getString("textRo");
                            if (textRo == null) {
                                textRo = "";
                            }
                            String explanationRo = documentSnapshot.getString("explanationRo");
                            if (explanationRo == null) {
                                explanationRo = "";
                            }
                            // Arguments follow the constructor order: after the core fields, each
                            // language's text precedes its explanation; the last argument is
                            // passed as null.
                            return new Question(id, categoryId, text, imageUrl, options, correctOptionId, explanation, difficulty, isFlagged, textPt, explanationPt, textUk, explanationUk, textAr, explanationAr, textUr, explanationUr, textPl, explanationPl, textRo, explanationRo, null);
                        }
                    }
                }
            }
            // Reached when any required check fails; callers receive null, never a partly filled
            // Question.
            return null;
        } catch (Exception e) {
            // Unexpected read errors are logged with the document id and sent to
            // QuizHelpers.logException, then swallowed so toQuestion returns null instead of
            // throwing.
            Log.e("FirebaseQuizRepo", "toQuestion failed for doc " + documentSnapshot.getId() + ": " + e.getMessage(), e);
            QuizHelpers.logException(e);
            return null;
        }
    }

}
