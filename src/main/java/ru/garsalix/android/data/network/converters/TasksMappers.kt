/*
 * Converts network task DTOs into domain task models using extension functions on each DTO type.
 * Higher-level mappers hand work to lower ones: a task list maps each task and its filters, and a
 * task maps its comments, poll, executor and author. Comments and filters both reuse the
 * participant mapper, so every participant in the result goes through one conversion.
 */
package ru.garsalix.android.data.network.converters

import ru.garsalix.android.data.network.tasks_dto_models.CommentDto
import ru.garsalix.android.data.network.tasks_dto_models.FiltersDto
import ru.garsalix.android.data.network.tasks_dto_models.PollDto
import ru.garsalix.android.data.network.tasks_dto_models.TaskParticipantDto
import ru.garsalix.android.data.network.tasks_dto_models.TaskResponseDto
import ru.garsalix.android.data.network.tasks_dto_models.TasksListDto
import ru.garsalix.android.domain.model.tasks.Comment
import ru.garsalix.android.domain.model.tasks.Filters
import ru.garsalix.android.domain.model.tasks.Poll
import ru.garsalix.android.domain.model.tasks.TaskParticipant
import ru.garsalix.android.domain.model.tasks.TaskResponse
import ru.garsalix.android.domain.model.tasks.TasksList

object TasksMappers {
  /**
   * A null DTO list stays null rather than becoming empty, while filters are always mapped.
   */
  fun TasksListDto.toTasksList(): TasksList =
    TasksList(list?.map { it.toTaskResponse() }, filters.toFilter())

  /**
   * Field names carry over unchanged and only nested objects are converted. A missing poll stays
   * null, while executor and author are always mapped.
   */
  fun TaskResponseDto.toTaskResponse(): TaskResponse =
    TaskResponse(
      id = id,
      apiId = apiId,
      title = title,
      description = description,
      isAuthor = isAuthor,
      isExecutor = isExecutor,
      comments = comments.toListComponent(),
      createdAt = createdAt,
      startedAt = startedAt,
      endedAt = endedAt,
      isEnded = isEnded,
      completionAt = completionAt,
      closingAt = closingAt,
      lat = lat,
      long = long,
      status = status,
      poll = poll?.toPoll(),
      executor = executor.toTaskParticipant(),
      author = author.toTaskParticipant(),
      files = files
    )

  /**
   * Maps comments in order, giving one domain comment per DTO, and an empty list yields an empty
   * list.
   */
  fun List<CommentDto>.toListComponent() = map { it.toComment() }

  fun CommentDto.toComment(): Comment =
    Comment(
      id = id,
      createdAt = createdAt,
      text = text,
      author = author.toTaskParticipant(),
      isAuthor = isAuthor
    )

  fun TaskParticipantDto.toTaskParticipant(): TaskParticipant =
    TaskParticipant(
      id = id,
      name = name,
      phone = phone,
      avatar = avatar,
      isMe = isMe
    )

  fun PollDto.toPoll(): Poll =
    Poll(
      pollId = pollId,
      title = title,
      pollResult = pollResult,
      pdf = pdf
    )

  fun FiltersDto.toFilter(): Filters =
    Filters(
      executors = executors.toListTaskParticipant(),
      authors = authors.toListTaskParticipant()
    )

  fun List<TaskParticipantDto>.toListTaskParticipant() = map { it.toTaskParticipant() }
}
