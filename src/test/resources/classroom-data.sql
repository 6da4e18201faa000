-- Seed data of the tests: the outside stores (stub tables) and two lessons of teacher 100 in class 10.
INSERT INTO user_detail VALUES (100, 'zhang', '张老师', 't100.png'), (101, 'li', '李老师', 't101.png'),
    (1001, 'zs', '张三', 's1001.png'), (1002, 'ls', '李四', 's1002.png'), (1003, 'ww', '王五', 's1003.png'), (1101, 'zl', '赵六', 's1101.png');
INSERT INTO classes VALUES (10, '一班'), (11, '二班');
INSERT INTO class_student VALUES (10, 1001), (10, 1002), (10, 1003), (11, 1101);
INSERT INTO lesson_prepare VALUES (1, '分数'), (2, '小数');
INSERT INTO subject VALUES (2, '数学');

INSERT INTO classroom_record (id, name, prepare_id, class_id, subject_id, creater_id, status, device_type, begin_time, end_time, create_time) VALUES
    (901, '03月05日数学课', 1, 10, 2, 100, 2, 1, '2026-03-05 08:00:00', '2026-03-05 08:45:00', '2026-03-05 08:00:00'),
    (902, '03月06日数学课', 1, 10, 2, 100, 1, 2, '2026-03-06 09:00:00', '2026-03-06 09:30:00', '2026-03-06 09:00:00'),
    (903, '二班数学课', 2, 11, 2, 101, 1, 1, '2026-03-06 10:00:00', '2026-03-06 10:40:00', '2026-03-06 10:00:00');
INSERT INTO classroom_player (id, classroom_record_id, class_id, user_id) VALUES (901, 901, 10, 1001), (902, 901, 10, 1002), (903, 902, 10, 1002);
-- 901's actions: class test (work 51), one-question answering (work 52), handwriting (work 53), theme discussion, vote, resource
INSERT INTO classroom_record_info (id, classroom_record_id, module_type, sub_type, source_id, source_name, release_id, instruct_flag, duration, begin_time) VALUES
    (911, 901, 2, 113, 51, '随堂练习', 61, FALSE, 600000, '2026-03-05 08:05:00'),
    (912, 901, 3, 111, 52, '单题', 62, FALSE, 60000, '2026-03-05 08:15:00'),
    (913, 901, 3, 115, 53, '手写', 63, FALSE, 120000, '2026-03-05 08:20:00'),
    (914, 901, 4, 201, 54, '讨论分数', 64, FALSE, 300000, '2026-03-05 08:25:00'),
    (915, 901, 4, 202, 55, '投票', 65, FALSE, 60000, '2026-03-05 08:30:00'),
    (916, 901, 5, 301, 56, '课件', 0, TRUE, 60000, '2026-03-05 08:35:00');

INSERT INTO work_release VALUES (71, 51, 6), (61, 51, 2);
INSERT INTO classroom_log_tasktype (id, code, name) VALUES (31, 'board', '板书');
INSERT INTO answer (id, release_id, work_id, class_id, subject_id, creater_id, question_number, objective_question_number, correct_number, subjective_correct_rate, used_time) VALUES
    (7001, 61, 51, 10, 2, 1001, 4, 4, 3, 0.5, 60), (7002, 61, 51, 10, 2, 1002, 4, 4, 2, 0.3, 90),
    (7003, 62, 52, 10, 2, 1001, 1, 1, 1, 0, 20), (7004, 62, 52, 10, 2, 1002, 1, 1, 0, 0, 30),
    (7005, 63, 53, 10, 2, 1001, 1, 0, 0, 0, 40), (7006, 63, 53, 10, 2, 1002, 1, 0, 0, 0, 50);
INSERT INTO question VALUES (81, 52, '单选题', 1), (82, 51, '多选题', 1);
INSERT INTO question_option VALUES (811, 81, 'A', 1), (812, 81, 'B', 0);
INSERT INTO student_answer (id, release_id, question_id, creater_id, answer, correct) VALUES (8101, 62, 81, 1001, 'A', 1), (8102, 62, 81, 1002, 'B', 0);
-- handwriting images of the answer sheets of release 63, board writing of lesson 901
INSERT INTO enclosure (id, from_id, from_type, file_type, name, path, page_number, order_number, create_time) VALUES
    (9001, 7005, 115, 1, '手写', 'hw/1001.png', 2, 1, '2026-03-05 08:21:00'),
    (9002, 7006, 115, 1, '手写', 'hw/1002.png', 1, 1, '2026-03-05 08:22:00'),
    (9003, 901, 116, 1, '课堂板书', 'bb/1.png', 1, 1, '2026-03-05 08:40:00');

INSERT INTO discuss_replies VALUES (401, 64, 1001, 2, 1), (402, 64, 1002, 1, 0);
INSERT INTO discuss_comment VALUES (501, 401, 1002), (502, 401, 1003), (503, 402, 1001);
INSERT INTO discuss_flower VALUES (601, 401, 1002), (602, 501, 1001);
INSERT INTO discuss_vote_result VALUES (651, 55, 1001, 2);

INSERT INTO praise (id, user_id, object_type, sub_type, object_id, class_id, subject_id, number, creater_id, create_time) VALUES
    (301, 1001, 1, 101, 901, 10, 2, 3, 100, '2026-03-05 08:10:00'),
    (302, 1002, 1, 101, 901, 10, 2, 1, 100, '2026-03-05 08:11:00'),
    (303, 1001, 1, 102, 901, 10, 2, 1, 100, '2026-03-05 08:12:00'),
    (304, 1002, 1, 103, 901, 10, 2, 2, 100, '2026-03-05 08:13:00'),
    (306, 1002, 1, 102, 901, 10, 2, 1, 100, '2026-03-05 08:14:00'),
    (305, 1101, 1, 101, 903, 11, 2, 5, 101, '2026-03-06 10:10:00');
