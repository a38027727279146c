/*
 * Fills ArticleActivity's injected fields. The superclass injector runs first, then presenter and
 * contentJournalViewedEvent each take what their provider returns. The static create factory and
 * the constructor take the same three arguments.
 */
package com.galledor.cam.article;

import com.galledor.cam.analytics.events.ContentJournalViewedEvent;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  private final MembersInjector<VscoSidePanelActivity> superMembersInjector;
  private final Provider<ArticlePresenter> presenterProvider;
  private final Provider<ContentJournalViewedEvent> contentJournalViewedEventProvider;

  public ArticleActivity_MembersInjector(
      MembersInjector<VscoSidePanelActivity> superMembersInjector,
      Provider<ArticlePresenter> presenterProvider,
      Provider<ContentJournalViewedEvent> contentJournalViewedEventProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null is stored as is.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert contentJournalViewedEventProvider != null;
    this.contentJournalViewedEventProvider = contentJournalViewedEventProvider;
  }

  @Override
  public final void injectMembers(ArticleActivity instance) {  
    // A null target is rejected at once rather than failing inside the superclass injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own.
    superMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();    instance.contentJournalViewedEvent = contentJournalViewedEventProvider.get();  }

  /**
   * Same as the constructor, kept as a static factory.
   */
  public static MembersInjector<ArticleActivity> create(
      MembersInjector<VscoSidePanelActivity> superMembersInjector,
      Provider<ArticlePresenter> presenterProvider,
      Provider<ContentJournalViewedEvent> contentJournalViewedEventProvider) {  
      return new ArticleActivity_MembersInjector(superMembersInjector, presenterProvider, contentJournalViewedEventProvider);
  }
}
