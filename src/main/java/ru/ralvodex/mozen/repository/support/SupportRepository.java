/*
 * Kotlin suspend functions seen from Java, with failures in the Throwable side of Either. The FAQ
 * and question fetches succeed with only Unit, so their data is read through faq() and
 * questions(); fetchContacts instead returns its list directly, with no matching Flow.
 */
package ru.ralvodex.mozen.repository.support;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.support.SupportContact;
import ru.ralvodex.mozen.domain.entity.support.SupportFaq;
import ru.ralvodex.mozen.domain.entity.support.SupportQuestion;

/**
 * Support FAQ, popular questions and park contacts; support consumers are injected by this type.
 */
public interface SupportRepository {
  Object fetchFaq(Continuation<? super Either<Throwable, Unit>> continuation);

  Object fetchQuestions(Continuation<? super Either<Throwable, Unit>> continuation);

  Flow<List<SupportFaq>> faq();

  Flow<List<SupportQuestion>> questions();

  Object fetchContacts(Continuation<? super Either<Throwable, List<SupportContact>>> continuation);
}
