package ru.ralvodex.mozen.repository.stories;

import com.parse.ParseQuery;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.domain.entity.stories.Story;
import ru.ralvodex.mozen.domain.entity.stories.StoryPage;

/**
 * Published stories and their pages from Parse, each cached for five minutes.
 */
public interface StoriesRepository {
  Flow<List<Story>> stories();

  Flow<List<StoryPage>> getPages(ParseQuery<StoryPage> query);
}
